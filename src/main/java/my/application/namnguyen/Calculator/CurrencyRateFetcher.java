package my.application.namnguyen.Calculator;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Background task that asks for the USD rate of each listed currency, hands each response's text
 * to onProgressUpdate, which collects the numbers, and copies them into Currency.rates when done.
 */
public class CurrencyRateFetcher extends AsyncTask <Void, String, Void>
{
    String placeholder ="";
    String responseBody ="";
    String spare ="";
    int completedCount=0;

    /**
     * Holds 50 codes; onPostExecute copies the rates only when there is one for each code.
     */
    private String[] currencyCodes = {
            "EUR",
            "JPY",
            "GBP",
            "AUD",
            "CAD",
            "CHF",
            "CNY",
            "ZAR",
            "INR",
            "KRW",
            "PKR",
            "BDT",
            "PHP",
            "BHD",
            "BRL",
            "BSD",
            "CUP",
            "CZK",
            "DKK",
            "EGP",
            "ETB",
            "GEL",
            "GHS",
            "HKD",
            "HRK",
            "HUF",
            "IDR",
            "ILS",
            "IRR",
            "ISK",
            "JMD",
            "KES",
            "KHR",
            "LAK",
            "MMK",
            "MXN",
            "MYR",
            "NGN",
            "NOK",
            "PLN",
            "RON",
            "RUB",
            "SAR",
            "SEK",
            "SGD",
            "THB",
            "TWD",
            "UAH",
            "UGX",
            "VND"
    };
    StringBuilder rateText = new StringBuilder();
    StringBuilder logBuilder= new StringBuilder();
    private ArrayList <Double> rates =new ArrayList<Double>();
    Currency currency = new Currency();
    public CurrencyRateFetcher(){
        completedCount=0;
        rates.clear();
        // The task starts as soon as it is constructed.
        execute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            for (int i = 0; i < currencyCodes.length; i++) {
                //This link uses for currencyconverterapi.com; the system property
                //"currency.rate.service" can point it at another base address
                URL url = new URL(System.getProperty("currency.rate.service", "https://free.currencyconverterapi.com") + "/api/v6/convert?q=" + "USD" + "_" + currencyCodes[i] + "&compact=ultra&apiKey=" + "YOUR_API_KEY");

                responseBody = "";
                HttpURLConnection myConnection =
                        (HttpURLConnection) url.openConnection();

                InputStream inputStream = myConnection.getInputStream();

                InputStreamReader responseBodyReader =
                        new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(
                        responseBodyReader
                );
                String bufData = "";
                do {
                    bufData = bufferedReader.readLine();
                    // The last readLine returns null, so "null" plus the code is added as well;
                    // the number regex skips it.
                    responseBody += bufData + " "+currencyCodes[i];
                } while (bufData != null);
                bufferedReader.close();
                myConnection.disconnect();

                // The text goes with the update, so it is parsed on the UI thread as it is now,
                // even after the next loop pass has cleared responseBody.
                publishProgress(responseBody);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                completedCount++;
            }
        } catch (MalformedURLException e) {
            // new URL() failed
            e.printStackTrace();
        } catch (IOException e) {
            // connection or read failed
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Update status to Dialog, which stays up one more second so that it can be read
        final ProgressDialog dialog = Currency.progressDialog;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
        // Rates are copied only when all 50 were parsed; they start at index 1 of Currency.rates.
        if(rates.size()==currencyCodes.length) {
            for (int i = 0; i < rates.size(); i++) {
                System.out.println(" \"" +rates.get(i) + "\",");
                rateText.append(" "+rates.get(i) + ",");
                Currency.rates[i+1] = rates.get(i);
            }
            System.out.println(rateText.toString());

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd h:m:s a ZZZZ");

            Date date = new Date();
            Currency.updatedLabel.setText("Last updated: " + simpleDateFormat.format(date));
            Log.e("Updated time", simpleDateFormat.format(date));
            Currency.updateDate = "Last updated: " + simpleDateFormat.format(date);
        } else {
            dialog.setMessage("Update failed ... Please try again!!!");
        }
        Log.e("currency rate", String.valueOf(rates));

    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Collect every number found in the response handed on
        Pattern mPattern = Pattern.compile("(\\d+\\.?\\d+)");

        Matcher mMatcher = mPattern.matcher(values[0]);
        while(mMatcher.find()){
            rates.add(Double.parseDouble(mMatcher.group(1)));
        }

        // Progress is worked out from how many requests are done, e.g. after the 25th it is
        // (24+1)*100/50 = 50%.
        Currency.progressDialog.setProgress((completedCount+1)*100/currencyCodes.length);
        if((completedCount+1)*100/currencyCodes.length>=100) {
            if (rates.size() < currencyCodes.length)
            {
                Currency.progressDialog.setMessage("Update failed ... Please try again!!!");
            }
            else {
                Currency.progressDialog.setMessage("Updated ... Thank you !!!");

            }
        }
    }
}

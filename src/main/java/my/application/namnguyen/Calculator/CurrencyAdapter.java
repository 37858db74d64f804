package my.application.namnguyen.Calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import unit.converter.calculator.conversion.R;

/**
 * Adapter for the currency spinners: one row per currency with its flag, code and name, all read
 * at the same position, so flagIds and currencyNames must be as long as currencyCodes.
 */
public class CurrencyAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<Integer> flagIds;
    String[] currencyCodes;
    String[] currencyNames;
    /**
     * getView calls mode.equals, so a null mode throws NullPointerException there.
     */
    String mode="";
    public CurrencyAdapter(Context context, ArrayList<Integer> flagIds, String[] currencyCodes, String[] currencyNames, String mode){
        this.context =  context;
        this.flagIds = flagIds;
        this.currencyCodes = currencyCodes;
        this.currencyNames = currencyNames;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The row count comes from currencyCodes. flagIds needs an entry at every position, or get
        // throws IndexOutOfBoundsException.
        return currencyCodes.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is kept. Callers always get null, and getItemId always 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // "Portrait" picks the portrait row layout; any other mode string gets the landscape
        // layout. A flag id of 0 leaves the image empty.
        if(mode.equals("Portrait")) {
            // The row is inflated anew on every call, and convertView is never reused.
            convertView = inflater.inflate(R.layout.currency_adapter_view,null);
        }else{
            convertView = inflater.inflate(R.layout.currency_adapter_view_landscape,null);
        }
        ImageView flagImage = convertView.findViewById(R.id.iv_Currency_Flag);
        TextView codeText = convertView.findViewById(R.id.tv_Currency_Code);
        TextView nameText = convertView.findViewById(R.id.tv_Currency_Name);
        // The Integer is unboxed, so a null entry throws NullPointerException.
        flagImage.setImageResource(flagIds.get(position));
        codeText.setText(currencyCodes[position]);
        nameText.setText(currencyNames[position]);
        return convertView;
    }
}

/*
 * Converts a pressure typed into any one of eight fields into the other seven, using pascals as
 * the shared base value, and shows a banner ad. Touching a field makes it the source unit and
 * empties every field. Each field's text watcher acts only while its own unit is the source: it
 * parses the text into pascals and then writes converted values into the other fields. Because
 * updateOtherFields skips the source field, and the other watchers ignore changes while they are
 * not the source, writing results does not start another conversion. Ad setup starts in onCreate,
 * runs after a delay, and is torn down in onDestroy.
 */
package my.application.namnguyen.Calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import unit.converter.calculator.conversion.R;

public class Pressure extends AppCompatActivity implements View.OnTouchListener, MoPubView.BannerAdListener {
    private EditText paInput, psiInput, barInput, torrInput, atmInput, atInput, mHgInput, mAqInput;
    private Button backButton;
    /**
     * Shared base value in pascals. Only parseInput writes it and updateOtherFields reads it, and
     * it keeps its last value when the fields are cleared.
     */
    double value = 0; //value is default value in unit 'Pa'
    /**
     * Name of the field the user last touched, set in onTouch. It is empty until the first touch,
     * so before then no watcher converts and parseInput's switch matches no case.
     */
    String unit = "";
    LongNumberFormatter formatter= new LongNumberFormatter();
    AdEligibility adEligibility = new AdEligibility();
	  MoPubView adView;
    /**
     * Created while the activity is being constructed, so the delayed ad runnable is posted to and
     * run on that same thread.
     */
    private Handler handler = new Handler();
	/**
	 * adView stays null until the delayed runnable has run initMoPub, so an activity destroyed
	 * before then has no banner to release.
	 */
	private void destroyAdView() {
		if (adView != null) {
			adView.destroy();
        }
	}

    /**
     * Initializes Audience Network at once but defers the MoPub setup by the delay in the
     * Ad_pre_delay integer resource. onDestroy removes the pending runnable so it cannot run after
     * the activity is gone.
     */
    private void initAds() {
        AudienceNetworkAds.initialize(this);
        handler.postDelayed(adInitRunnable, this.getResources().getInteger(R.integer.Ad_pre_delay));
    }

    private Runnable adInitRunnable = new Runnable() {
        @Override
        public void run() {
            initMoPub();
        }
    };

    /**
     * Binds the banner view, gives it the ad unit id and this activity as its listener, then
     * starts the SDK. Loading waits for the init listener, so the banner only asks for an ad once
     * the SDK reports it is ready. The id string is read twice, once for the SDK configuration and
     * once for the view.
     */
    private void initMoPub() {
        Context ctx = getApplicationContext();
        final String MOPUB_AD = 	ctx.getResources().getString(R.string.ad_unit_id);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(MOPUB_AD).build();
        adView = findViewById(R.id.adView);
        adView.setAdUnitId(ctx.getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);
        MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
    }

    /**
     * The listener reads adView when the callback fires, which is after initMoPub has assigned it.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
	
	/**
	 * Each setText fires that field's watcher, but the empty text fails the length check, so
	 * clearing never calls parseInput.
	 */
	public void clearInputs() {
        paInput.setText("");
        psiInput.setText("");
        barInput.setText("");
        torrInput.setText("");
        atmInput.setText("");
        atInput.setText("");
        mHgInput.setText("");
        mAqInput.setText("");
    }
	
	/**
	 * Multiplies the pascal value by a per-unit factor for every field except the source. Leaving
	 * the source field alone keeps the user's own text and cursor as they are. For example, after
	 * 1 bar is entered, value is 100000, so psi shows 14.50377, Torr 750.06168, atm 0.98692 and at
	 * 1.01972.
	 */
	public void updateOtherFields() {
        if (unit != "Pa")
            paInput.setText(formatter.format(value));
        if (unit != "psi")
            psiInput.setText(formatter.format(value*0.0001450377));
        if (unit != "bar")
            barInput.setText(formatter.format(value*0.00001));
        if (unit != "Torr")
            torrInput.setText(formatter.format(value*0.0075006168));
        if (unit != "atm")
            atmInput.setText(formatter.format(value*9.86920e-6));
        if (unit != "at")
            atInput.setText(formatter.format(value*1.01972e-5));
        if (unit != "mHg")
            mHgInput.setText(formatter.format(value*0.0075006376));
        if (unit != "mAq")
            mAqInput.setText(formatter.format(value*0.1019744289));
    }
	
	/**
	 * Converts the source field's number to pascals by dividing by the same factor
	 * updateOtherFields multiplies by, so 1 bar becomes 1 / 0.00001 = 100000 Pa.
	 * Double.parseDouble throws NumberFormatException for text it cannot read, so the watchers
	 * filter out empty and lone-dot input before calling here.
	 */
	public void parseInput(String unitValue) {
        double inputValue = Double.parseDouble(unitValue);
        switch(unit)
        {
            case "Pa": value=inputValue; break;
            case "psi": value=inputValue/0.0001450377; break;
            case "bar": value=inputValue/0.00001; break;
            case "Torr": value=inputValue/0.0075006168; break;
            case "atm": value=inputValue/9.8692e-6; break;
            case "at": value=inputValue/1.01972e-5; break;
            case "mHg": value=inputValue/0.0075006376; break;
            case "mAq": value=inputValue/0.1019744289; break;
        }
    }
	
	/**
	 * Registers one watcher per field. All eight follow the same pattern and differ only in the
	 * unit name and field they check. Only afterTextChanged does work, so the full new text is
	 * read once the edit is complete.
	 */
	public void addTextWatchers() {
	    paInput.addTextChangedListener(new TextWatcher() {	
			@Override
			public void afterTextChanged(Editable s) {
				// The unit check lets only the touched field drive conversion. The other two
				// checks skip an empty field and a bare decimal point, both of which appear while
				// the user is still typing a number.
				if (unit == "Pa" && paInput.getText().toString().trim().length() > 0
						&& !paInput.getText().toString().equalsIgnoreCase(".")){
					
					
					// The base value must be updated before the other fields are rewritten from
					// it, so parseInput has to come first.
					parseInput(paInput.getText().toString());
					updateOtherFields();
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
	    barInput.addTextChangedListener(new TextWatcher() {	
			@Override
			public void afterTextChanged(Editable s) {
				if (unit == "bar" && barInput.getText().toString().trim().length() > 0
						&& !barInput.getText().toString().equalsIgnoreCase(".")){

					
					parseInput(barInput.getText().toString());
					updateOtherFields();	
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
        psiInput.addTextChangedListener(new TextWatcher() {
     		@Override
			public void afterTextChanged(Editable s) {
				if (unit == "psi" && psiInput.getText().toString().trim().length() > 0
						&& !psiInput.getText().toString().equalsIgnoreCase(".")){


					parseInput(psiInput.getText().toString());
					updateOtherFields();
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
        torrInput.addTextChangedListener(new TextWatcher() {
	     
			@Override
			public void afterTextChanged(Editable s) {
				if (unit == "Torr" && torrInput.getText().toString().trim().length() > 0
						&& !torrInput.getText().toString().equalsIgnoreCase(".")){

					
					parseInput(torrInput.getText().toString());
					updateOtherFields();	
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
        atmInput.addTextChangedListener(new TextWatcher() {
	     
			@Override
			public void afterTextChanged(Editable s) {
				if (unit == "atm" && atmInput.getText().toString().trim().length() > 0
						&& !atmInput.getText().toString().equalsIgnoreCase(".")){

					
					parseInput(atmInput.getText().toString());
					updateOtherFields();	
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
        atInput.addTextChangedListener(new TextWatcher() {
	     
			@Override
			public void afterTextChanged(Editable s) {
				if (unit == "at" && atInput.getText().toString().trim().length() > 0
						&& !atInput.getText().toString().equalsIgnoreCase(".")){

					
					parseInput(atInput.getText().toString());
					updateOtherFields();	
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
        mHgInput.addTextChangedListener(new TextWatcher() {
	     
			@Override
			public void afterTextChanged(Editable s) {
				if (unit == "mHg" && mHgInput.getText().toString().trim().length() > 0
						&& !mHgInput.getText().toString().equalsIgnoreCase(".")){

					
					parseInput(mHgInput.getText().toString());
					updateOtherFields();	
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
	     	
	    });
        mAqInput.addTextChangedListener(new TextWatcher() {
	     
			@Override
			public void afterTextChanged(Editable s) {
				if (unit == "mAq" && mAqInput.getText().toString().trim().length() > 0
						&& !mAqInput.getText().toString().equalsIgnoreCase(".")){

					
					parseInput(mAqInput.getText().toString());
					updateOtherFields();	
				}
					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
     	
        });
    }
	
	/**
	 * Every field shares this activity's onTouch, which tells them apart by view id.
	 */
	public void setTouchListeners() {
	    paInput.setOnTouchListener(this);
	    barInput.setOnTouchListener(this);
        psiInput.setOnTouchListener(this);
	    torrInput.setOnTouchListener(this);
	    atmInput.setOnTouchListener(this);
	    atInput.setOnTouchListener(this);
	    mHgInput.setOnTouchListener(this);
	    mAqInput.setOnTouchListener(this);
	}

	/**
	 * The banner callbacks only log. None of them changes the converter's state.
	 */
	@Override
    public void onBannerClicked(MoPubView banner) {
		Log.e("Mopub Banner ", "Clicked !!!");
    }

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		Log.e("Mopub Banner ", "Collapsed !!!");
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
        Log.e("Mopub Banner ", "Expanded !!!");
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		Log.e("Mopub Banner ", "Failed !!! " + errorCode);
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		Log.e("Mopub Banner ", "Loaded !!!");
	}
	
	/**
	 * The layout is chosen from the orientation at creation time and must be set before the
	 * findViewById calls below. initAds only posts a delayed runnable, so the adView lookup in
	 * initMoPub happens after the layout is in place.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Code for Portrait mode
            setContentView(R.layout.activity_pressure);
        }
        else {
            // Code for Landscape mode
            setContentView(R.layout.activity_pressure_landscape);
        }

        String toastText = "Click on white boxes one or two times to clear text, and open keyboard.";
        Toast toast = Toast.makeText(this, toastText, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        initAds();
        paInput = this.findViewById(R.id.edt_Pa);
        barInput = this.findViewById(R.id.edt_bar);
        psiInput = this.findViewById(R.id.edt_psi) ;
        torrInput= this.findViewById(R.id.edt_Torr);
        atmInput = this.findViewById(R.id.edt_atm);
        atInput = this.findViewById(R.id.edt_at);
        mHgInput = this.findViewById(R.id.edt_mHg);
        mAqInput = this.findViewById(R.id.edt_mAq);
        backButton = this.findViewById(R.id.btn_back);
        // Listeners are attached only after every field is bound, since both helpers dereference
        // all eight fields.
        setTouchListeners();
        addTextWatchers();
        backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		Intent i = new Intent(Pressure.this, Conversion.class);
        		startActivity(i);
			}
		});
    }
	
	/**
	 * Removing the pending runnable first keeps initMoPub from running on a destroyed activity.
	 * The banner is then destroyed if it was created.
	 */
	@Override
	protected void onDestroy() {
		Log.e("OnDestroy", "OnDestroy");
		handler.removeCallbacks(adInitRunnable);
		destroyAdView();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}

	/**
	 * Runs on every touch event, down and up alike, so each touch sets the source unit, asks for
	 * the keyboard and empties all fields; this matches the toast's hint about tapping once or
	 * twice. Returning false leaves the event to the EditText, so it still gets focus and the
	 * cursor.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
	    switch(v.getId())
	    {
	        case R.id.edt_Pa:
	        	unit = "Pa";
	        	manager.showSoftInput(paInput, InputMethodManager.SHOW_FORCED);
	        	break;
	        case R.id.edt_psi:
	        	unit = "psi";
	        	manager.showSoftInput(psiInput, InputMethodManager.SHOW_FORCED);
	            break;
	        case R.id.edt_bar:
	        	unit = "bar";
	        	manager.showSoftInput(barInput, InputMethodManager.SHOW_FORCED);
	            break;
	        case R.id.edt_Torr:
	        	unit = "Torr";
	        	manager.showSoftInput(torrInput, InputMethodManager.SHOW_FORCED);
	            break;
	        case R.id.edt_atm:
	        	unit = "atm";
	        	manager.showSoftInput(atmInput, InputMethodManager.SHOW_FORCED);
	            break;
	        case R.id.edt_at:
	        	unit = "at";
	        	manager.showSoftInput(atInput, InputMethodManager.SHOW_FORCED);
	            break;
	        case R.id.edt_mHg:
	        	unit = "mHg";
	        	manager.showSoftInput(mHgInput, InputMethodManager.SHOW_FORCED);
	        	break;
	        case R.id.edt_mAq:
	        	unit = "mAq";
	        	manager.showSoftInput(mAqInput, InputMethodManager.SHOW_FORCED);
	        	break;
	    }
	    // Clearing after the unit is set means the next typed number starts from an empty field,
	    // and the watchers see the empty text and do nothing.
	    clearInputs();
	    
		return false;
	}
}

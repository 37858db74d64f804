/*
 * Builds the rows of a spinner from parallel arrays indexed by position, with the count taken from
 * labels. The label given at construction picks the row. "Unit" shows only the entry's text. Any
 * other label shows a color swatch, the color name and a caption made of the label plus the
 * entry's value.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import unit.converter.calculator.conversion.R;

public class BandSpinnerAdapter extends BaseAdapter {
    Context context;
    private int [] colorIds;
    private String [] labels;
    private double [] values;
    private String label="";
    LayoutInflater inflater;
    /**
     * Read only for the "Multiplier = " label, by position, so a multiplier list must follow this
     * order and hold at most twelve entries.
     */
    private String [] exponentLabels = {
            "10⁰","10¹","10²","10³","10⁴","10⁵","10⁶","10⁷","10⁸","10⁹","10⁻¹","10⁻²"
    };
    public BandSpinnerAdapter(Context context, int[] colorIds, String[] labels, double[] values,String label){
        this.context = context;
        this.colorIds= colorIds;
        this.labels =labels;
        this.values =values;
        this.label =label;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With "Unit", colorIds and values are never read, so they may be null, as the resistor
        // fragment passes them.
        if(label.equals("Unit")){
            convertView=inflater.inflate(R.layout.resistor_unit_adapter_spinner,null);
            TextView unitText=convertView.findViewById(R.id.tv_unit);
            unitText.setText(labels[position]);
        }else{
            convertView=inflater.inflate(R.layout.resistor_band_adapter_spinner,null);
            LinearLayout colorSwatch=convertView.findViewById(R.id.lo_Color);
            TextView colorText=convertView.findViewById(R.id.tv_Color);
            TextView multiplierText=convertView.findViewById(R.id.tv_Multiplier);

            colorSwatch.setBackgroundColor(context.getResources().getColor(colorIds[position]));
            colorText.setText(labels[position]);
            // A tolerance value of 0.5 shows "Tolerance = ± 0.5%". The last branch casts to int,
            // so a digit value of 5.0 shows as "5".
            if(label.equals("Tolerance = ± ")) {
                multiplierText.setText(label + values[position]+"%");
            }else if(label.equals("Multiplier = ")){
                multiplierText.setText(label + exponentLabels[position]);
            }
            else
                multiplierText.setText(label+(int)values[position]);
        }
        return convertView;
    }
}

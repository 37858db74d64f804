/*
 * Builds list rows from three parallel arrays of UTC offsets, cities and times. The count comes
 * from the offsets, so the other two arrays must be at least as long. The mode string picks the
 * layout: "Portrait" uses the portrait row, and any other value uses the landscape row.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import unit.converter.calculator.conversion.R;

public class TimeZoneAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String[] utcOffsets;
    String[] cities;
    String [] times;
    String mode="";
    public TimeZoneAdapter(Context context, String[] utcOffsets, String[] cities, String[] times,String mode){
        this.context =  context;
        this.utcOffsets = utcOffsets;
        this.cities= cities;
        this.times = times;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return utcOffsets.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row instead of reusing convertView, so the current mode
        // applies to every row drawn.
        if(mode.equals("Portrait")) {
            convertView = inflater.inflate(R.layout.time_zone_adapter_view,null);
        }else{
            convertView = inflater.inflate(R.layout.time_zone_adapter_view_landscape,null);
        }
        TextView utcOffsetText = convertView.findViewById(R.id.tv_UTC);
        TextView cityText = convertView.findViewById(R.id.tv_UTC_city);
        TextView timeText = convertView.findViewById(R.id.tv_UTC_Time);
        // All three texts come from the same position, which keeps one entry's offset, city and
        // time on one row.
        utcOffsetText.setText(utcOffsets[position]);
        cityText.setText(cities[position]);
        timeText.setText(times[position]);
        return convertView;
    }
}

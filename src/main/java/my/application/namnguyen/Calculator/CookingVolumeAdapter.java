package my.application.namnguyen.Calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import unit.converter.calculator.conversion.R;

/**
 * Adapter that shows one row per cooking measure with its US and metric equivalents, read at the
 * same position; getCount uses volumeNames, so the other two arrays must be at least as long.
 */
public class CookingVolumeAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String[] volumeNames;
    String[] usNames;
    String[] metricNames;
    public CookingVolumeAdapter(Context context, String[] volumeNames, String[] usNames, String[] metricNames){
        this.context = context;
        this.volumeNames = volumeNames;
        this.usNames = usNames;
        this.metricNames = metricNames;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The row count comes from volumeNames alone. A shorter usNames or metricNames throws
        // ArrayIndexOutOfBoundsException in getView.
        return volumeNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is kept. Callers always get null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused. With a null root,
        // the row layout's own layout_ attributes are ignored.
        convertView = inflater.inflate(R.layout.cooking_volume_adapter_view, null);
        TextView volumeText = convertView.findViewById(R.id.tv_Volume);
        TextView usText = convertView.findViewById(R.id.tv_US);
        TextView metricText = convertView.findViewById(R.id.tv_Metric);
        volumeText.setText(volumeNames[position]);
        usText.setText(usNames[position]);
        metricText.setText(metricNames[position]);
        return convertView;
    }
}

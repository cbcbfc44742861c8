/*
 * Supplies rows for a city ListView, one row per CityEntity, and implements SectionIndexer so that
 * a row's section is the character code of the first character of its sort letters. getView reuses
 * recycled rows through CityViewHolder. It styles the row whose name equals the other_city_open
 * string in a gray color and attaches no click listener to it. Every other row's name is wired to
 * notifyCityClicked, which forwards the entity to the OnCityClickListener given to setListener.
 * The list reference is shared with the caller, and setCities swaps it and refreshes the view.
 */
package anda.travel.passenger.util.sortlistview;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.CityEntity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Must be non-null before the adapter is shown, because getCount and the section methods
     * dereference it directly.
     */
    private List<CityEntity> cities = null;
    private Context context;
    private OnCityClickListener listener;

    public void setCities(List<CityEntity> cities)
    {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public CityListAdapter(Context context, List<CityEntity> cities)
    {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount()
    {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position)
    {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CityViewHolder viewHolder;
        View current;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // two TextViews are looked up once and cached in the tag; later calls read them back from
        // the tag.
        if (convertView == null)
        {
            viewHolder = new CityViewHolder();
            current = LayoutInflater.from(this.context).inflate(R.layout.item, null);
            viewHolder.cityText = (TextView) current.findViewById(R.id.tv_city);
            viewHolder.catalogText = (TextView) current.findViewById(R.id.tv_catalog);
            current.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CityViewHolder) convertView.getTag();
            current = convertView;
        }

        // Rows are matched against the other_city_open text by name; any other city gets its name,
        // a click listener and the primary text color.
        if (!cities.get(position).getCityName().equals(context.getResources().getString(R.string.other_city_open))) {
            int section = getSectionForPosition(position);
            // True only for the first row of its section, e.g. the first city whose sort letters
            // start with 'C' (section 67).
            if (position == getPositionForSection(section))
            {
                viewHolder.catalogText.setVisibility(View.GONE);
                viewHolder.catalogText.setText(cities.get(position).getSortLetters());
            }
            else
            {
                viewHolder.catalogText.setVisibility(View.GONE);
            }

            viewHolder.cityText.setText(cities.get(position).getCityName());
            // position is captured at each bind, so a reused row's listener is replaced with one
            // for the row it now shows.
            viewHolder.cityText.setOnClickListener(view -> notifyCityClicked(position, view));
            viewHolder.cityText.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        } else {
            viewHolder.catalogText.setVisibility(View.GONE);
            viewHolder.cityText.setText(context.getResources().getString(R.string.other_city_open));
            viewHolder.cityText.setOnClickListener(null);
            viewHolder.cityText.setTextColor(ContextCompat.getColor(context, R.color.text_aid_minor));
        }
        return current;
    }

    private void notifyCityClicked(int position, View current) {
        if (listener != null) {
            listener.onCityClick(cities.get(position));
        }
    }

    static final class CityViewHolder
    {
        TextView catalogText;
        TextView cityText;
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String toSortLetter(String str) {
        String letter = "#";
        // Example: "  beijing" trims and uppercases to "B", which is kept, while a leading digit
        // or non-Latin character gives "#". An empty or blank string makes substring throw.
        String clean = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (clean.matches("[A-Z]")) {
            letter = clean;
        }
        return letter;
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans rows in order, comparing each row's uppercased first sort character with the
        // section code, and returns the first match or -1 when no row has that section. Every
        // row's sort letters must be non-empty or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The char is widened to its code, so sort letters "B" give section 66, the form
        // getPositionForSection compares against.
        return cities.get(position).getSortLetters().charAt(0);
    }


    public interface OnCityClickListener {
        void onCityClick(CityEntity entity);
    }
}

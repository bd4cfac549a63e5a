/*
 * Backs a list of Theme rows, each showing a name, a description, a status badge and a preview
 * button. Each bound row reads the saved "theme" preference (default "red_500") and compares it
 * with the row's theme tag. The matching row shows a check icon and hides its badge, while other
 * rows show a green unlocked or red locked circle according to Globals.isThemeAvailable. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.belrorio.smspopupultra;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrorio.smspopupultra.util.Globals;

import java.util.Calendar;
import java.util.List;

public class ListThemesAdapter extends BaseAdapter {

    public static final String TAG = "ListThemesAdapter";

    /**
     * Held by reference as passed to setItems and may be null, which getCount and getItem treat as
     * an empty list.
     */
    private List<Theme> mItems;
    private Context mContext;
    private LayoutInflater mInflater;

    private Resources res;
    LayoutInflater layoutInflater;

    int locked_icon, unlocked_icon, locked_view, unlocked_view, current_icon;

    public ListThemesAdapter(Context c, List<Theme> items) {
        super();
        setItems(items);
        mInflater = LayoutInflater.from(c);
        mContext = c;

        res = mContext.getResources();
        locked_view = R.drawable.red_500_circle_drawable;
        unlocked_view = R.drawable.green_500_circle_drawable;

        // getIdentifier returns 0 when the named drawable is not found.
        locked_icon = res.getIdentifier("com.belrorio.smspopupultra:drawable/ic_lock_white_18dp", null, null);
        unlocked_icon = res.getIdentifier("com.belrorio.smspopupultra:drawable/ic_lock_open_white_18dp", null, null);
        current_icon = res.getIdentifier("com.belrorio.smspopupultra:drawable/ic_check_circle_black_18dp", null, null);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return getItems() != null && !getItems().isEmpty() ? getItems().size() : 0;
    }

    @Override
    public Theme getItem(int i) {
        // An empty or null list gives null, but an index past the end of a non-empty list still
        // throws from List.get.
        return getItems() != null && !getItems().isEmpty() ? getItems().get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder holder;
        final Theme item = getItem(i);

        // A fresh row is inflated and its child views are looked up once, while a recycled row
        // reuses the holder stored in its tag.
        if (v == null) {
            //noinspection ConstantConditions
            v = mInflater.inflate(R.layout.list_item_theme, viewGroup, false);

            holder = new ViewHolder();
            holder.tName = v.findViewById(R.id.tName);
            holder.tDescription = v.findViewById(R.id.tDescription);
            holder.iType = v.findViewById(R.id.iType);
            holder.bPreview = v.findViewById(R.id.bPreview);
            holder.bStatus = v.findViewById(R.id.bStatus);

            v.setTag(holder);
        } else {
            holder = (ViewHolder)v.getTag();
        }

        // With a null item, a recycled row keeps the texts and listener from whatever it last
        // showed.
        if (item != null) {
            holder.tName.setText(item.getName());
            // Text that Globals.isValidValue rejects is hidden with GONE, so it takes no space.
            holder.tName.setVisibility((Globals.isValidValue(item.getName())) ? View.VISIBLE : View.GONE);

            holder.tDescription.setText(item.getDescription());
            holder.tDescription.setVisibility((Globals.isValidValue(item.getDescription())) ? View.VISIBLE : View.GONE);

            String current_theme = Globals.loadStringPreferences("theme", "preferences", mContext, "red_500");
            String tag = item.getTheme();
            if (tag.equals(current_theme)) {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                holder.bStatus.setVisibility(View.INVISIBLE);
                holder.iType.setImageResource(current_icon);
            } else {
                holder.bStatus.setVisibility(View.VISIBLE);
                boolean isThemeAvailable = Globals.isThemeAvailable(item, mContext);
                holder.bStatus.setBackgroundResource(isThemeAvailable ? unlocked_view : locked_view);
                holder.iType.setImageResource(isThemeAvailable ? unlocked_icon : locked_icon);
            }

            holder.bPreview.setBackgroundResource(item.getPreviewLayout());
            // A new listener is set on every bind, replacing the one from the row's previous item
            // so the preview uses this item's theme.
            holder.bPreview.setOnClickListener(new PreviewListener(item));
        }

        return v;
    }

    class ViewHolder {
        TextView tName;
        TextView tDescription;
        View bStatus;
        ImageView iType;
        Button bPreview;
    }

    public List<Theme> getItems() {
        return mItems;
    }

    public void setItems(List<Theme> mItems) {
        this.mItems = mItems;
    }

    /**
     * Captures one Theme, so each preview button previews its own row.
     */
    private final class PreviewListener implements View.OnClickListener {
        private final Theme theme;

        private PreviewListener(Theme theme) {
            this.theme = theme;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bPreview:
                    Calendar c = Calendar.getInstance();
                    // The popup shows fixed sample sender and message text stamped with the
                    // current time.
                    Popup.showPopup(mContext, theme.getTheme(), "SMS text", "SMS sender", c.getTimeInMillis(), true);
                    break;
            }
        }
    }
}

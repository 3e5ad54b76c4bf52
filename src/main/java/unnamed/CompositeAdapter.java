package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Shows several adapters one after the other as one list. A change in any of them is passed on as
 * a change of the whole.
 */
public class CompositeAdapter extends BaseAdapter {
  private final ArrayList<ListAdapter> adapters = new ArrayList<ListAdapter>();

  private final DataSetObserver partObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      notifyDataSetInvalidated();
    }
  };

  /**
   * Parts must be added before the list is given this adapter, since a list reads the number of
   * view types only once.
   */
  public void addAdapter(ListAdapter adapter) {
    adapters.add(adapter);
    // Without this observer, a change inside a part would not reach the list.
    adapter.registerDataSetObserver(partObserver);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    int count = 0;
    for (ListAdapter adapter : adapters) {
      count += adapter.getCount();
    }
    return count;
  }

  @Override
  public Object getItem(int position) {
    ListAdapter part = getPart(position);
    return part.getItem(position - getStart(part));
  }

  @Override
  public long getItemId(int position) {
    // A grid asks for the id at its selection even while it is empty.
    if (position >= getCount()) {
      return AdapterView.INVALID_ROW_ID;
    }
    ListAdapter part = getPart(position);
    return part.getItemId(position - getStart(part));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ListAdapter part = getPart(position);
    return part.getView(position - getStart(part), convertView, parent);
  }

  @Override
  public int getViewTypeCount() {
    int count = 0;
    for (ListAdapter adapter : adapters) {
      count += adapter.getViewTypeCount();
    }
    // At least 1, because a ListView rejects a view type count below 1, as happens when there are
    // no parts.
    return Math.max(count, 1);
  }

  /**
   * Each part's view types follow those of the parts before it.
   */
  @Override
  public int getItemViewType(int position) {
    ListAdapter part = getPart(position);
    int type = part.getItemViewType(position - getStart(part));
    // IGNORE_ITEM_VIEW_TYPE is negative and passes through unshifted, so the list still skips
    // recycling that item.
    if (type == IGNORE_ITEM_VIEW_TYPE) {
      return type;
    }
    // Example: parts with 2 and 3 view types; the second part's type 1 becomes 2 + 1 = 3.
    for (ListAdapter adapter : adapters.subList(0, adapters.indexOf(part))) {
      type += adapter.getViewTypeCount();
    }
    return type;
  }

  @Override
  public boolean areAllItemsEnabled() {
    // False because a part may disable items; the list then asks isEnabled for each position.
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    ListAdapter part = getPart(position);
    return part.isEnabled(position - getStart(part));
  }

  /**
   * The part that shows the given position.
   */
  private ListAdapter getPart(int position) {
    for (ListAdapter adapter : adapters) {
      // Example: parts of 3 and 4 items; position 5 passes the first (5 ≥ 3) and becomes 2 in the
      // second.
      if (position < adapter.getCount()) {
        return adapter;
      }
      position -= adapter.getCount();
    }
    // Reached for any position past the last item, and for every position when there are no parts.
    throw new IndexOutOfBoundsException();
  }

  /**
   * The position of the part's first item in the whole list.
   */
  private int getStart(ListAdapter part) {
    int start = 0;
    // indexOf uses equals, so an adapter added twice always maps to its first place in the list.
    for (ListAdapter adapter : adapters.subList(0, adapters.indexOf(part))) {
      start += adapter.getCount();
    }
    return start;
  }
}

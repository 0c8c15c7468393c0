/*
 * Fills an alert list row from an AlarmObject and a cancel flag, keeping a bit set of changed
 * inputs so that only the affected views are rewritten. setItem and setCanCancelAlarm store their
 * value, set bit 0x1 or 0x2, notify the property id and request a rebind. invalidateAll sets 0x4,
 * which means everything. executeBindings reads and clears the bits under the lock. It then writes
 * the title and type icon when the item or everything changed, and it swaps the select button and
 * the arrow when the cancel flag or everything changed.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.renrador.myalarm.ui.main.alert.AlarmObject;
import ru.renrador.myalarm.ui.main.alert.AlarmType;

public class AlertItemBindingImpl extends AlertItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only slot 5 is registered by view id, and the constructor casts it to the layoutBtnAlarm
    // LinearLayout; mapBindings finds the other slots without this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362448, 5);
  }

  @NonNull
  private final TextView textTitle;

  @NonNull
  private final ImageView imageIcon;

  @NonNull
  private final ImageView imageArrow;

  /**
   * Bit 0x1 marks the item, 0x2 the cancel flag and 0x4 a full refresh; the constructor's call to
   * invalidateAll replaces the -1 start value with 0x4.
   */
  private long mDirtyFlags = -1;

  public AlertItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The six slots hold root, icon, title, button, arrow and button layout at indexes 0 to 5, in
    // the order the private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AlertItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local observable fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0, (Button) bindings[3], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5]);
    // Once the views are taken out of the mapped array, their tags are cleared.
    this.btnSelectAlarm.setTag(null);
    this.clSelectAlarm.setTag(null);
    this.imageIcon = (ImageView) bindings[1];
    this.imageIcon.setTag(null);
    this.textTitle = (TextView) bindings[2];
    this.textTitle.setTag(null);
    this.imageArrow = (ImageView) bindings[4];
    this.imageArrow.setTag(null);
    setRootTag(root);
    // Marks all inputs dirty so that the first pass sets every view even if no variable is ever
    // set; a null item then yields a null title and a hidden icon.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because masks 0x5 and 0x6 both include 0x4, so a full refresh
        // covers any pending item or flag bits.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the item and id 2 the cancel flag, the same ids the setters pass to
    // notifyPropertyChanged. Any other id returns false so the caller knows it was not handled. A
    // value of the wrong type for a known id throws ClassCastException.
    if (14 == variableId) {
      setItem((AlarmObject) variable);
    }
    else if (2 == variableId) {
      setCanCancelAlarm((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AlarmObject Item) {
    this.mItem = Item;
    // Locking pairs with the read-and-clear in executeBindings, so a bit set during a pass
    // survives for the next pass that requestRebind schedules.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setCanCancelAlarm(@Nullable Boolean CanCancelAlarm) {
    this.mCanCancelAlarm = CanCancelAlarm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot, then clear: changes that arrive after this set fresh bits instead of being
      // wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlarmObject Item = mItem;
    Boolean CanCancelAlarm = mCanCancelAlarm;

    AlarmType itemType = null;
    String itemTitle = null;
    boolean isAlarm = false;
    int iconVisibility = 0;
    int buttonVisibility = 0;
    int arrowVisibility = 0;

    // Runs on an item change (0x1) or a full refresh (0x4); a null item leaves the type and title
    // null, so isAlarm is false.
    if ((dirtyFlags & 0x5L) != 0) {
      if (Item != null) {
        itemTitle = Item.getName();
        itemType = Item.getType();
      }
      isAlarm = itemType == AlarmType.ALARM;
      if (isAlarm) {
        dirtyFlags |= 0x40L;
      }
      else {
        dirtyFlags |= 0x20L;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox turns a null flag into false, so null gives a VISIBLE arrow and a GONE button.
      boolean canCancel = safeUnbox(CanCancelAlarm);
      dirtyFlags |= canCancel ? 0x410L : 0x208L;
      // the select button replaces the arrow while the alarm can be cancelled
      arrowVisibility = canCancel ? View.GONE : View.VISIBLE;
      buttonVisibility = canCancel ? View.VISIBLE : View.GONE;
    }
    // Bit 0x20 is set only above, when the item block ran and the type was not ALARM. For example,
    // a PANIC_BUTTON item with dirty 0x1 gets 0x20, so isPanicButton is true and the icon is
    // VISIBLE, while any other non-ALARM type hides it.
    boolean isPanicButton = (dirtyFlags & 0x20L) != 0 && itemType == AlarmType.PANIC_BUTTON;
    if ((dirtyFlags & 0x5L) != 0) {
      boolean showIcon = isAlarm || isPanicButton;
      dirtyFlags |= showIcon ? 0x100L : 0x80L;
      iconVisibility = showIcon ? View.VISIBLE : View.GONE;
    }
    // Views are written only for the dirty groups, so a change to the flag alone leaves the icon
    // and title as they were.
    if ((dirtyFlags & 0x6L) != 0) {
      this.btnSelectAlarm.setVisibility(buttonVisibility);
      this.imageArrow.setVisibility(arrowVisibility);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.imageIcon.setVisibility(iconVisibility);
      TextViewBindingAdapter.setText(this.textTitle, itemTitle);
    }
  }
}

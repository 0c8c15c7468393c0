/*
 * Concrete binding for the two views above. It finds them by id, tags the root, and then requests
 * a first rebind. Because it holds no variables and watches no fields, its binding pass only
 * clears the dirty flag.
 */
package ru.renrador.myalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.futured.hauler.HaulerView;

import ru.renrador.myalarm.R;

public class StoriesActivityBindingImpl extends StoriesActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The view with this id lands at index 1 of the bindings array; index 0 is taken by the root,
    // hence the 2 passed to mapBindings.
    sViewsWithIds.put(R.id.vpStories, 1);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, and
   * executeBindings lowers it to 0.
   */
  private long mDirtyFlags = -1L;

  public StoriesActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private StoriesActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (HaulerView) bindings[0]
        , (ViewPager2) bindings[1]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.haulerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locking keeps the flag change visible to hasPendingBindings and executeBindings when they
    // run on another thread.
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Reports success for any variable id without storing anything, as this binding declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so there is never a
    // change to act on.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The only work is marking the binding clean, which makes hasPendingBindings return false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Gives typed access to the four views of the select popup and binds no data. sViewsWithIds tells
 * mapBindings which view id goes to which slot of the bindings array, and the constructor casts
 * each slot to its field. With no variables, setVariable refuses every id and executeBindings only
 * clears the dirty flags. As a result, hasPendingBindings turns false after the first pass.
 */
package app.main.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.R;

/**
 * Binds the select popup layout: its title, list and the two buttons. It declares no variables.
 */
public class PopupSelectBinding extends ViewDataBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers 1 to 4 must match the indices cast in the private constructor; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.cancel, 3);
    sViewsWithIds.put(R.id.confirm, 4);
  }
  @NonNull
  public final TextView title;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView cancel;
  @NonNull
  public final TextView confirm;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PopupSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private PopupSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.title = (TextView) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    this.cancel = (TextView) bindings[3];
    this.confirm = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    // The children were found by id rather than by binding tag, so only the root's tag was cleared
    // above.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

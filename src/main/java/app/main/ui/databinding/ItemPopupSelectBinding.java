/*
 * Holds the name text and checkbox of one select-popup row and copies a SelectBean into them.
 * Views come from mapBindings by binding tag, their tags are then cleared, and invalidateAll
 * queues the first bind. setVariable stores the bean and marks bit 0x1, and invalidateAll marks
 * 0x2. executeBindings clears the flags and rebinds from mItem whichever bits were set.
 */
package app.main.ui.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnero.base.bean.SelectBean;

import lib.common.base.BR;

/**
 * Binds a row of the select popup: variable item (id 1) gives the name and the selected state.
 */
public class ItemPopupSelectBinding extends ViewDataBinding {

  @NonNull
  public final TextView name;
  @NonNull
  public final CheckBox selected;
  @Nullable
  private SelectBean mItem;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPopupSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, name at 1 and selected at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private ItemPopupSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.name = (TextView) bindings[1];
    this.selected = (CheckBox) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.name.setTag(null);
    this.selected.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any other id returns false; a value that is not a SelectBean throws ClassCastException on
    // the cast.
    if (BR.item == variableId) {
      this.mItem = (SelectBean) variable;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.item);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    SelectBean item = mItem;
    // With no item set yet, the name and checkbox keep their current state.
    if (item != null) {
      TextViewBindingAdapter.setText(this.name, item.getName());
      // The checkbox is written from the bean only on a rebind; nothing here copies a tap back
      // into SelectBean.
      this.selected.setChecked(item.isSelected());
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

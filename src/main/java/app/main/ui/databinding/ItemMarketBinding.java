/*
 * Holds the icon and name views of one market row and copies an AppMarketBean into them. The
 * constructor collects the views by binding tag through mapBindings, clears those tags and records
 * itself on the root. It then calls invalidateAll to queue the first pass. setVariable stores the
 * bean and sets bit 0x1, while invalidateAll sets 0x2. executeBindings ignores which bit is set:
 * it clears the flags under the lock and rebinds from mItem.
 */
package app.main.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageBindings;
import com.garnero.base.bean.AppMarketBean;

import lib.common.base.BR;

/**
 * Binds a row of the market popup: variable item (id 1) gives the store's icon and name.
 */
public class ItemMarketBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView name;
  @Nullable
  private AppMarketBean mItem;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMarketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at index 0, icon at 1 and name at 2, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private ItemMarketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.icon = (ImageView) bindings[1];
    this.name = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.icon.setTag(null);
    this.name.setTag(null);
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
    // Any other id returns false, so the caller knows the variable was refused; a value that is
    // not an AppMarketBean makes the cast throw ClassCastException.
    if (BR.item == variableId) {
      this.mItem = (AppMarketBean) variable;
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
        // Flags are cleared before mItem is read, so a setVariable that lands during this bind
        // sets its bit again and gets another pass.
        mDirtyFlags = 0;
    }
    AppMarketBean item = mItem;
    if (item != null) {
      // A null icon keeps whatever drawable the ImageView already shows, while the name is passed
      // on even when it is null.
      if (item.getIcon() != null) {
        ImageBindings.setDrawable(this.icon, item.getIcon());
      }
      TextViewBindingAdapter.setText(this.name, item.getName());
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

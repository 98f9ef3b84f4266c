/*
 * Binds the closing guide page to a GuideEndViewModel: the root layout takes the page image as its
 * background, nextButton appears only on the last page, and both buttons send clicks back through
 * _internalCallbackOnClick. It uses lock-guarded dirty bits, where bit 0 means a model change and
 * bit 1 means a full pass that also attaches listeners.
 */
package com.seldavex.mymypai.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.seldavex.mymypai.listener.GuideEndViewModel;

public class TabGuideBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private GuideEndViewModel viewModel;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final Button finishButton;
    private final Button nextButton;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener finishClickListener;

    public TabGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three indexed views: 0 is the root layout, 1 finishButton, 2 nextButton.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.finishButton = (Button) bindings[1];
        this.finishButton.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Callback numbers are 2 for nextButton and 1 for finishButton; _internalCallbackOnClick
        // dispatches on them.
        this.nextClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.finishClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setViewModel((GuideEndViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(GuideEndViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Bit 0 is ORed in, so a full pass that is still pending is kept.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GuideEndViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(GuideEndViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made during this pass mark a later one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean viewModelIsLastPage = null;
        int viewModelPageImageRes = 0;
        int viewNext = 0;
        GuideEndViewModel viewModel = this.viewModel;
        // bit 0: view model changed, bit 1: full rebind
        if ((dirtyFlags & 3) != 0) {
            // A null model leaves image resource 0 and a null Boolean, which is handed to
            // DynamicUtil.safeUnbox unchanged.
            if (viewModel != null) {
                viewModelPageImageRes = viewModel.getPageImageRes();
                viewModelIsLastPage = viewModel.isLastPage();
            }
            boolean unboxViewModelIsLastPage = android.databinding.DynamicUtil.safeUnbox(viewModelIsLastPage);
            if ((dirtyFlags & 3) != 0) {
                if (unboxViewModelIsLastPage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // nextButton is VISIBLE (0) only on the last page and GONE (8) otherwise; for example,
            // three images at position 2 give size 3 == 2 + 1, so it shows.
            int nextVisibility = unboxViewModelIsLastPage ? 0 : 8;
            viewNext = nextVisibility;
        }
        if ((dirtyFlags & 3) != 0) {
            this.rootLayout.setBackgroundResource(viewModelPageImageRes);
            this.nextButton.setVisibility(viewNext);
        }
        // Listeners are attached only on a full pass; clicks read the model at click time.
        if ((dirtyFlags & 2) != 0) {
            this.finishButton.setOnClickListener(this.finishClickListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View view) {
        boolean viewModelNonNull1 = true;
        boolean viewModelNonNull2 = true;
        GuideEndViewModel viewModelNonNull = null;
        switch (_internalCallbackNumber) {
            case 1:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull2 = false;
                }
                if (viewModelNonNull2) {
                    this.viewModel.onFinishClick(view);
                    return;
                }
                return;
            case 2:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull1 = false;
                }
                if (viewModelNonNull1) {
                    this.viewModel.onFinishClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static TabGuideBinding bind(View view, android.databinding.DataBindingComponent diParent) {
        // The root must carry the tag layout/tab_guide_0; otherwise a RuntimeException whose
        // message includes the tag is thrown.
        if ("layout/tab_guide_0".equals(view.getTag())) {
            return new TabGuideBinding(diParent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

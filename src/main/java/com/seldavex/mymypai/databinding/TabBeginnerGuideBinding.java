/*
 * Binds one page of a beginner guide pager to a GuidePagerViewModel. It shows or hides the finish,
 * skip, next and three per-page buttons, and sets the page image as the root background, all based
 * on the model's position and list size. The state lives in mDirtyFlags, a bit set guarded by a
 * lock: bit 0 means the model changed and bit 1 means a full pass, and executeBindings reads and
 * clears both. Every button gets a listener that carries a fixed callback number, and clicks come
 * back to _internalCallbackOnClick, which forwards them to whatever model is current at click
 * time. Instances come from bind, which checks the root view's tag first.
 */
package com.seldavex.mymypai.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.seldavex.mymypai.listener.GuidePagerViewModel;

public class TabBeginnerGuideBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private GuidePagerViewModel viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work from the moment the
     * object exists; the constructor then narrows it to 2 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final Button finishButton;
    public final ImageButton nextButton;
    public final ImageButton skipButton;
    private final RelativeLayout rootLayout;
    private final Button secondNextButton;
    private final Button thirdNextButton;
    private final Button fourthNextButton;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener finishClickListener;
    private final View.OnClickListener prevClickListener;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener skipClickListener;
    private final View.OnClickListener thirdClickListener;

    public TabBeginnerGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Views are looked up by index in a seven-slot array: 0 is the root layout, 1 skip, 2
        // next, 3 finish, and 4 to 6 are the second, third and fourth next buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.finishButton = (Button) bindings[3];
        this.finishButton.setTag(null);
        this.nextButton = (ImageButton) bindings[2];
        this.nextButton.setTag(null);
        this.skipButton = (ImageButton) bindings[1];
        this.skipButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondNextButton = (Button) bindings[4];
        this.secondNextButton.setTag(null);
        this.thirdNextButton = (Button) bindings[5];
        this.thirdNextButton.setTag(null);
        this.fourthNextButton = (Button) bindings[6];
        this.fourthNextButton.setTag(null);
        setRootTag(root);
        // The number given to each listener is what _internalCallbackOnClick switches on: 1
        // skipButton, 2 nextButton, 3 finishButton, 4 secondNextButton, 5 thirdNextButton, 6
        // fourthNextButton.
        this.nextClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.finishClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.prevClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.fourthClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.skipClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 1 alone, so the next executeBindings pass both recomputes
     * visibilities and reattaches the click listeners.
     */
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
                setViewModel((GuidePagerViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0 is ORed in rather than assigned, so a full pass (bit 1) that is still pending survives
     * a model swap made before executeBindings runs.
     */
    public void setViewModel(GuidePagerViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeViewModel((GuidePagerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(GuidePagerViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; any other field id returns false and leaves
        // mDirtyFlags unchanged.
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
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelPosition = 0;
        int viewModelPageImageRes = 0;
        int isSecondPage = 0;
        int viewSecondNext = 0;
        boolean showThirdNext = false;
        int viewThirdNext = 0;
        int viewNext = 0;
        int viewFinish = 0;
        int viewSkip = 0;
        int viewFourthNext = 0;
        GuidePagerViewModel viewModel = this.viewModel;
        // bit 0: view model changed, bit 1: full rebind
        if ((dirtyFlags & 3) != 0) {
            boolean booleanIsFourthPage = false;
            boolean booleanIsLast = false;
            // With a null model every value keeps its default: position 0, image resource 0, not
            // fourth and not last. That leaves only secondNextButton and skipButton visible.
            if (viewModel != null) {
                viewModelPageImageRes = viewModel.getPageImageRes();
                viewModelPosition = viewModel.getPosition();
                booleanIsFourthPage = viewModel.isFourthPage();
                booleanIsLast = viewModel.isLast();
            }
            if ((dirtyFlags & 3) != 0) {
                if (booleanIsFourthPage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (booleanIsLast) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 256;
                }
            }
            boolean viewModelPositionIsZero = viewModelPosition == 0;
            boolean viewModelPositionIsTwo = viewModelPosition == 2;
            boolean viewModelPositionIsOne = viewModelPosition == 1;
            boolean isFourthPage = booleanIsFourthPage;
            // 0 and 8 are View.VISIBLE and View.GONE. nextButton shows only at position 3,
            // finishButton only on the last page, and skipButton on every page except the last.
            viewNext = isFourthPage ? 0 : 8;
            boolean isLastPage = booleanIsLast;
            viewFinish = isLastPage ? 0 : 8;
            viewSkip = isLastPage ? 8 : 0;
            if ((dirtyFlags & 3) != 0) {
                if (viewModelPositionIsZero) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (viewModelPositionIsTwo) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // Of the branch bits set here, 4096 (position other than 1) is the one read back below
            // to decide thirdNextButton.
            if ((dirtyFlags & 3) != 0) {
                if (viewModelPositionIsOne) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            // fourthNextButton is visible only at position 2 and secondNextButton only at position
            // 0; isSecondPage is an int flag that is 1 at position 1.
            viewFourthNext = viewModelPositionIsTwo ? 0 : 8;
            viewSecondNext = viewModelPositionIsZero ? 0 : 8;
            isSecondPage = viewModelPositionIsOne ? 1 : 0;
        }
        // only evaluated when the position is not 1
        if ((4096 & dirtyFlags) != 0) {
            // Example: position 4 sets showThirdNext here, and position 1 skips this but is caught
            // by isSecondPage below, so thirdNextButton shows only at positions 1 and 4.
            showThirdNext = viewModelPosition == 4;
        }
        if ((dirtyFlags & 3) != 0) {
            if (isSecondPage != 0) {
                showThirdNext = true;
            }
            if ((dirtyFlags & 3) != 0) {
                if (showThirdNext) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            viewThirdNext = showThirdNext ? 0 : 8;
        }
        // Listeners are attached only on a full pass; each callback reads this.viewModel at click
        // time, so swapping the model alone needs no reattaching.
        if ((dirtyFlags & 2) != 0) {
            this.finishButton.setOnClickListener(this.finishClickListener);
            this.nextButton.setOnClickListener(this.prevClickListener);
            this.skipButton.setOnClickListener(this.skipClickListener);
            this.secondNextButton.setOnClickListener(this.nextClickListener);
            this.thirdNextButton.setOnClickListener(this.thirdClickListener);
            this.fourthNextButton.setOnClickListener(this.fourthClickListener);
        }
        // Visibility and background are applied when either bit is set, so both a model change and
        // a full pass refresh them.
        if ((dirtyFlags & 3) != 0) {
            this.finishButton.setVisibility(viewFinish);
            this.nextButton.setVisibility(viewNext);
            this.skipButton.setVisibility(viewSkip);
            this.rootLayout.setBackgroundResource(viewModelPageImageRes);
            this.secondNextButton.setVisibility(viewSecondNext);
            this.thirdNextButton.setVisibility(viewThirdNext);
            this.fourthNextButton.setVisibility(viewFourthNext);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View view) {
        boolean viewModelNonNull10 = true;
        boolean viewModelNonNull11 = true;
        boolean viewModelNonNull9 = true;
        boolean viewModelNonNull7 = true;
        boolean viewModelNonNull5 = true;
        GuidePagerViewModel viewModelNonNull = null;
        switch (_internalCallbackNumber) {
            case 1:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull11 = false;
                }
                if (viewModelNonNull11) {
                    this.viewModel.onFinishClick(view);
                    return;
                }
                return;
            case 2:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull5 = false;
                }
                if (viewModelNonNull5) {
                    this.viewModel.onNextClick(view);
                    return;
                }
                return;
            case 3:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull7 = false;
                }
                if (viewModelNonNull7) {
                    this.viewModel.onFinishClick(view);
                    return;
                }
                return;
            case 4:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull9 = false;
                }
                if (viewModelNonNull9) {
                    this.viewModel.onNextClick(view);
                    return;
                }
                return;
            case 5:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull11 = false;
                }
                if (viewModelNonNull11) {
                    this.viewModel.onNextClick(view);
                    return;
                }
                return;
            case 6:
                viewModelNonNull = this.viewModel;
                if (viewModelNonNull == null) {
                    viewModelNonNull10 = false;
                }
                if (viewModelNonNull10) {
                    this.viewModel.onNextClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static TabBeginnerGuideBinding bind(View view, android.databinding.DataBindingComponent diParent) {
        // The root must carry the tag layout/tab_beginner_guide_0; any other tag, including null,
        // throws a RuntimeException whose message includes the tag.
        if ("layout/tab_beginner_guide_0".equals(view.getTag())) {
            return new TabBeginnerGuideBinding(diParent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

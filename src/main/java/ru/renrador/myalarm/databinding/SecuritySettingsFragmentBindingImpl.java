/*
 * Binds a SecurityServicesViewModel to a security-settings screen, turning thirteen
 * ObservableField values into view text and visibility. One long mask drives the work: bits 0x1
 * through 0x1000 each mark one changed field, 0x2000 marks a new view model and 0x4000 marks a
 * full refresh. Field listeners and setViewModel set bits and ask for a rebind. executeBindings
 * then takes the mask under the object lock, re-reads only the fields whose section masks match,
 * and writes only the views those fields feed. While binding it records branch choices in higher
 * bits of its local copy, and those bits pick which of two balance texts is built.
 */
package ru.renrador.myalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.renrador.myalarm.R;
import ru.renrador.myalarm.ui.security_services.SecurityServicesViewModel;
import ru.renrador.myalarm.utils.DateUtil;
import ru.renrador.myalarm.utils.PhoneExtensionsKt;

/**
 * Every method here that writes mDirtyFlags does so inside synchronized(this). Callbacks and
 * setViewModel only ever add bits. executeBindings is the one place that clears them, so a change
 * can never be dropped between two binds.
 */
public class SecuritySettingsFragmentBindingImpl extends SecuritySettingsFragmentBinding  {

    /**
     * Null means mapBindings receives no included layouts, so every slot in the bindings array is
     * a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that mapBindings finds by id rather
     * than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Exactly two views are found by id. Their slot numbers must match the indexes the private
        // constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar lands in slot 21, which the private constructor casts to Toolbar.
        sViewsWithIds.put(R.id.toolbar, 21);
        // cl_root_content lands in slot 22, which the private constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.cl_root_content, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView1;
    /**
     * Visible only while the security company address value is non-null.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    /**
     * Visible only while the security company email value is non-null.
     */
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    /**
     * Visible only while the security company site value is non-null.
     */
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    /**
     * Receives both a visibility and an image source from the security company image string.
     */
    @Nullable
    private final android.widget.ImageView mboundView19;
    /**
     * Visible only while the object name value is non-null.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Always shown in the opposite state to mboundView1: visible while isLoading is true, gone
     * otherwise.
     */
    @Nullable
    private final android.widget.ProgressBar mboundView20;
    /**
     * Its visibility follows the balance value, exactly like mboundView6.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Shares mboundView5's rule and is shown only when the balance value is non-null.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * Shows the formatted balance info text. Its resources also supply both format strings, while
     * the balance price alone decides its visibility.
     */
    @Nullable
    private final android.widget.TextView mboundView8;
    /**
     * Visible only while the security company name value is non-null.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    /**
     * mapBindings walks the layout under root and fills a 23-slot array (indexes 0 to 22), using
     * sViewsWithIds for slots 21 and 22. The private constructor then casts each slot to its view
     * type.
     */
    public SecuritySettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indexes here and the view types they are cast to must agree with what mapBindings
     * placed in each slot. A mismatch fails with ClassCastException while the binding is being
     * built.
     */
    private SecuritySettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observable slots. It matches localFieldId 0 to 12 in
        // onFieldChange and the ids used with updateRegistration in executeBindings.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            );
        // Each view's tag is set to null once the view has been captured from the bindings array.
        // The same step follows for every bound view below.
        this.clPhoneLayout.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ProgressBar) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlSecurityServiceMain.setTag(null);
        this.securityCompanyName.setTag(null);
        this.tvBalance.setTag(null);
        this.tvEmail.setTag(null);
        this.tvObjectName.setTag(null);
        this.tvObjectNumber.setTag(null);
        this.tvSecurityCompanyAddress.setTag(null);
        this.tvSecurityCompanyPhone.setTag(null);
        this.tvWebsite.setTag(null);
        // Attaches this binding to the root view. This must come after all views are captured and
        // before the first rebind is requested.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4000 and schedules the first bind. Because
        // 0x4000 is in every section mask, that first pass reads and registers every field.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending single-field bits are dropped. That is harmless because
     * 0x4000 alone matches every section, for example 0x4000 & 0x6200 is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The rebind request is made outside the lock, so the scheduler never runs while this
        // object's monitor is held.
        requestRebind();
    }

    /**
     * Reports true while any bit is set. executeBindings zeroes the mask as its first step, so
     * during a bind this returns false unless a new change has arrived.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 29 is accepted, the same id setViewModel passes to notifyPropertyChanged. Any other
     * id returns false and changes nothing. A non-null value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          if (29 == variableId) {
            setViewModel((ru.renrador.myalarm.ui.security_services.SecurityServicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting 0x2000, so the next executeBindings sees the new reference.
     * Since 0x2000 is in every section mask, all thirteen fields are re-read and re-registered
     * against the new model. A null model leaves every field and value null, so each layout
     * guarded by a null check becomes GONE.
     */
    @Override
    public void setViewModel(@Nullable ru.renrador.myalarm.ui.security_services.SecurityServicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that property 29 changed. The rebind itself is requested
        // on the next line.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each case sets bit 1 shifted by
     * that slot. For example, slot 9 (balance price) sets 0x200. Returning true lets the library
     * request a rebind. An unknown slot returns false and nothing is marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecurityCompanyImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelObjectName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelContractNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBalanceDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelObjectNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSecurityCompanyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSecurityCompanyAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelBalancePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSecurityCompanyEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSecurityCompanySite((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelSecurityCompanyPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id a whole-value change of an ObservableField reports. Any other id returns
     * false and leaves the mask alone. Bit 0x1 reaches only the 0x6001 section: image visibility
     * and image source.
     */
    private boolean onChangeViewModelSecurityCompanyImage(androidx.databinding.ObservableField<java.lang.String> ViewModelSecurityCompanyImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the 0x6002 section, which flips the scroll view and the progress bar.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches the 0x6004 section, which covers mboundView2 visibility and the object name
     * text.
     */
    private boolean onChangeViewModelObjectName(androidx.databinding.ObservableField<java.lang.String> ViewModelObjectName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in mask 0x6218. A contract number change therefore re-decides which
     * balance text is built and re-formats it.
     */
    private boolean onChangeViewModelContractNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelContractNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The balance date has no section of its own. Bit 0x10 appears only in mask 0x6218, so a date
     * change re-runs the contract branch, and through it the payment date and the balance text.
     */
    private boolean onChangeViewModelBalanceDate(androidx.databinding.ObservableField<java.lang.String> ViewModelBalanceDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only the 0x6020 section, which sets the object number text with no
     * visibility rule.
     */
    private boolean onChangeViewModelObjectNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelObjectNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches the 0x6040 section: mboundView9 visibility and the company name text.
     */
    private boolean onChangeViewModelSecurityCompanyName(androidx.databinding.ObservableField<java.lang.String> ViewModelSecurityCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reaches the 0x6080 section: mboundView11 visibility and the address text.
     */
    private boolean onChangeViewModelSecurityCompanyAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelSecurityCompanyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reaches the 0x6100 section, which drives mboundView5 and mboundView6 visibility
     * and the balance text.
     */
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 appears in two masks. 0x6200 sets mboundView8 visibility, and 0x6218 rebuilds the
     * balance text that contains the price.
     */
    private boolean onChangeViewModelBalancePrice(androidx.databinding.ObservableField<java.lang.String> ViewModelBalancePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 reaches the 0x6400 section: mboundView15 visibility and the email text.
     */
    private boolean onChangeViewModelSecurityCompanyEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelSecurityCompanyEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reaches the 0x6800 section: mboundView17 visibility and the website text.
     */
    private boolean onChangeViewModelSecurityCompanySite(androidx.databinding.ObservableField<java.lang.String> ViewModelSecurityCompanySite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reaches mask 0x7000 (0x6000 | 0x1000), which covers the phone layout visibility
     * and the formatted phone text.
     */
    private boolean onChangeViewModelSecurityCompanyPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelSecurityCompanyPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads values and works out visibilities into locals, then it
     * writes views. Each view write is guarded by the same mask that computed its locals, so a
     * skipped section never pushes a default value onto a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A field that changes mid-bind sets a
        // fresh bit and triggers another pass instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, and that is also what a null view model or null field
        // produces. For example, a null image value gives GONE.
        java.lang.String viewModelSecurityCompanyImageGet = null;
        boolean viewModelSecurityCompanyImageNotNull = false;
        int viewModelSecurityCompanyImageNotNullViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        java.lang.String viewModelObjectNameGet = null;
        boolean viewModelObjectNameNotNull = false;
        int viewModelObjectNameNotNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelContractNumberGet = null;
        int viewModelContractNumberLength = 0;
        boolean viewModelContractNumberLengthGreaterThan0 = false;
        java.lang.String viewModelObjectNumberGet = null;
        java.lang.String viewModelSecurityCompanyNameGet = null;
        boolean viewModelSecurityCompanyNameNotNull = false;
        int viewModelSecurityCompanyNameNotNullVISIBLEGONE = 0;
        java.lang.String viewModelSecurityCompanyAddressGet = null;
        boolean viewModelSecurityCompanyAddressNotNull = false;
        int viewModelSecurityCompanyAddressNotNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBalanceGet = null;
        boolean viewModelBalanceNotNull = false;
        int viewModelBalanceNotNullVISIBLEGONE = 0;
        java.lang.String viewModelBalancePriceGet = null;
        boolean viewModelBalancePriceNotNull = false;
        int viewModelBalancePriceNotNullVISIBLEGONE = 0;
        java.lang.String viewModelSecurityCompanyEmailGet = null;
        boolean viewModelSecurityCompanyEmailNotNull = false;
        int viewModelSecurityCompanyEmailNotNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSecurityCompanySiteGet = null;
        boolean viewModelSecurityCompanySiteNotNull = false;
        int viewModelSecurityCompanySiteNotNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSecurityCompanyPhoneGet = null;
        boolean viewModelSecurityCompanyPhoneNotNull = false;
        int viewModelSecurityCompanyPhoneNotNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSecurityCompanyUtilsFormatPhoneViewModelSecurityCompanyPhoneGet = null;
        java.lang.String viewModelBalanceDateGet = null;
        java.lang.String paymentDate = null;
        java.lang.String balanceInfoText = null;
        java.lang.String contractBalanceInfoText = null;
        ObservableField<java.lang.String> viewModelSecurityCompanyImage = null;
        ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        ObservableField<java.lang.String> viewModelObjectName = null;
        ObservableField<java.lang.String> viewModelContractNumber = null;
        ObservableField<java.lang.String> viewModelBalanceDate = null;
        ObservableField<java.lang.String> viewModelObjectNumber = null;
        ObservableField<java.lang.String> viewModelSecurityCompanyName = null;
        ObservableField<java.lang.String> viewModelSecurityCompanyAddress = null;
        ObservableField<java.lang.String> viewModelBalance = null;
        ObservableField<java.lang.String> viewModelBalancePrice = null;
        ObservableField<java.lang.String> viewModelSecurityCompanyEmail = null;
        ObservableField<java.lang.String> viewModelSecurityCompanySite = null;
        ObservableField<java.lang.String> viewModelSecurityCompanyPhone = null;
        // The view model is read once, so the whole pass uses one model even if setViewModel runs
        // on another thread meanwhile.
        SecurityServicesViewModel viewModel = mViewModel;

        // Mask 0x7fff covers bits 0 to 14: the thirteen field bits plus 0x2000 and 0x4000. If none
        // is set, every read section is skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Every section follows the same mask pattern: its own field bit ORed with 0x6000. So
            // it runs when that field changes, when a new model is set, or on invalidateAll.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCompanyImage
                        viewModelSecurityCompanyImage = viewModel.getSecurityCompanyImage();
                    }
                    // Moves the slot 0 listener to the field the current model returns. A null
                    // field removes the listener, so a field from a replaced model no longer marks
                    // this binding dirty.
                    updateRegistration(0, viewModelSecurityCompanyImage);


                    if (viewModelSecurityCompanyImage != null) {
                        // read viewModel.securityCompanyImage.get()
                        viewModelSecurityCompanyImageGet = viewModelSecurityCompanyImage.get();
                    }


                    // read viewModel.securityCompanyImage.get() != null
                    viewModelSecurityCompanyImageNotNull = (viewModelSecurityCompanyImageGet) != (null);
                // The branch bits are ORed only into the local copy and never reach mDirtyFlags.
                // The same holds for every branch bit below.
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelSecurityCompanyImageNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.securityCompanyImage.get() != null ? View.VISIBLE : View.GONE
                    viewModelSecurityCompanyImageNotNullViewVISIBLEViewGONE = ((viewModelSecurityCompanyImageNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Covers isLoading. The value is unboxed with safeUnbox, so a null field or null
            // Boolean counts as false and the content is shown.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(1, viewModelIsLoading);


                // read safeUnbox(viewModel.isLoading.get())
                viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.get() : null);
                // Example: isLoading true sets 0x4000000000 and 0x10000000000, then makes the
                // progress bar VISIBLE and the scroll view GONE. False, or null, gives the
                // reverse.
                if((dirtyFlags & 0x6002L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x4000000000L | 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L | 0x8000000000L;
                    }
                }


                    // read (safeUnbox(viewModel.isLoading.get())) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (safeUnbox(viewModel.isLoading.get())) ? (View.GONE) : (View.VISIBLE)
                    viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // An empty object name is still non-null, so mboundView2 stays VISIBLE and shows empty
            // text. Only null hides it.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.objectName
                        viewModelObjectName = viewModel.getObjectName();
                    }
                    updateRegistration(2, viewModelObjectName);


                    if (viewModelObjectName != null) {
                        // read viewModel.objectName.get()
                        viewModelObjectNameGet = viewModelObjectName.get();
                    }


                    // read viewModel.objectName.get() != null
                    viewModelObjectNameNotNull = (viewModelObjectNameGet) != (null);
                if((dirtyFlags & 0x6004L) != 0) {
                    if(viewModelObjectNameNotNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.objectName.get() != null ? View.VISIBLE : View.GONE
                    viewModelObjectNameNotNullViewVISIBLEViewGONE = ((viewModelObjectNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Mask 0x6218 adds the balance date bit (0x10) and the balance price bit (0x200) to
            // the contract bit (0x8). A change to any of the three re-decides the branch, and
            // therefore always re-formats the text.
            if ((dirtyFlags & 0x6218L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contractNumber
                        viewModelContractNumber = viewModel.getContractNumber();
                    }
                    // Slot 3 registration. It is done before the value is read, so a later
                    // contract number change sets 0x8.
                    updateRegistration(3, viewModelContractNumber);


                    if (viewModelContractNumber != null) {
                        // read viewModel.contractNumber.get()
                        viewModelContractNumberGet = viewModelContractNumber.get();
                    }


                    // A null contract number leaves the length at 0, which is handled the same as
                    // an empty string.
                    if(viewModelContractNumberGet != null) {
                        // read viewModel.contractNumber.get().length()
                        viewModelContractNumberLength = viewModelContractNumberGet.length();
                    }


                    // read viewModel.contractNumber.get().length() > 0
                    viewModelContractNumberLengthGreaterThan0 = (viewModelContractNumberLength) > (0);
                // Example: "A-17" has length 4, which sets 0x10000000 (contract form). Null or ""
                // gives 0, which sets 0x8000000 (plain form). Exactly one of the two bits is set
                // whenever this section runs.
                if((dirtyFlags & 0x6218L) != 0) {
                    if(viewModelContractNumberLengthGreaterThan0) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

            }
            // The object number is only read and later set as text, with no null check and no
            // visibility rule.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.objectNumber
                        viewModelObjectNumber = viewModel.getObjectNumber();
                    }
                    updateRegistration(5, viewModelObjectNumber);


                    if (viewModelObjectNumber != null) {
                        // read viewModel.objectNumber.get()
                        viewModelObjectNumberGet = viewModelObjectNumber.get();
                    }
            }
            // The company name feeds both mboundView9 visibility and the securityCompanyName text.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCompanyName
                        viewModelSecurityCompanyName = viewModel.getSecurityCompanyName();
                    }
                    updateRegistration(6, viewModelSecurityCompanyName);


                    if (viewModelSecurityCompanyName != null) {
                        // read viewModel.securityCompanyName.get()
                        viewModelSecurityCompanyNameGet = viewModelSecurityCompanyName.get();
                    }


                    // read viewModel.securityCompanyName.get() != null
                    viewModelSecurityCompanyNameNotNull = (viewModelSecurityCompanyNameGet) != (null);
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelSecurityCompanyNameNotNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.securityCompanyName.get() != null ? View.VISIBLE : View.GONE
                    viewModelSecurityCompanyNameNotNullVISIBLEGONE = ((viewModelSecurityCompanyNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // The address feeds both mboundView11 visibility and the tvSecurityCompanyAddress
            // text.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCompanyAddress
                        viewModelSecurityCompanyAddress = viewModel.getSecurityCompanyAddress();
                    }
                    updateRegistration(7, viewModelSecurityCompanyAddress);


                    if (viewModelSecurityCompanyAddress != null) {
                        // read viewModel.securityCompanyAddress.get()
                        viewModelSecurityCompanyAddressGet = viewModelSecurityCompanyAddress.get();
                    }


                    // read viewModel.securityCompanyAddress.get() != null
                    viewModelSecurityCompanyAddressNotNull = (viewModelSecurityCompanyAddressGet) != (null);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(viewModelSecurityCompanyAddressNotNull) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read viewModel.securityCompanyAddress.get() != null ? View.VISIBLE : View.GONE
                    viewModelSecurityCompanyAddressNotNullViewVISIBLEViewGONE = ((viewModelSecurityCompanyAddressNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // One nullness check on the balance drives two layouts, mboundView5 and mboundView6,
            // and also sets the tvBalance text.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateRegistration(8, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.get()
                        viewModelBalanceGet = viewModelBalance.get();
                    }


                    // read viewModel.balance.get() != null
                    viewModelBalanceNotNull = (viewModelBalanceGet) != (null);
                if((dirtyFlags & 0x6100L) != 0) {
                    if(viewModelBalanceNotNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.balance.get() != null ? View.VISIBLE : View.GONE
                    viewModelBalanceNotNullVISIBLEGONE = ((viewModelBalanceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This section decides only mboundView8 visibility. The price is read again in the
            // balance text block, where it is formatted.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balancePrice
                        viewModelBalancePrice = viewModel.getBalancePrice();
                    }
                    updateRegistration(9, viewModelBalancePrice);


                    if (viewModelBalancePrice != null) {
                        // read viewModel.balancePrice.get()
                        viewModelBalancePriceGet = viewModelBalancePrice.get();
                    }


                    // read viewModel.balancePrice.get() != null
                    viewModelBalancePriceNotNull = (viewModelBalancePriceGet) != (null);
                if((dirtyFlags & 0x6200L) != 0) {
                    if(viewModelBalancePriceNotNull) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read viewModel.balancePrice.get() != null ? View.VISIBLE : View.GONE
                    viewModelBalancePriceNotNullVISIBLEGONE = ((viewModelBalancePriceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The email feeds both mboundView15 visibility and the tvEmail text.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCompanyEmail
                        viewModelSecurityCompanyEmail = viewModel.getSecurityCompanyEmail();
                    }
                    updateRegistration(10, viewModelSecurityCompanyEmail);


                    if (viewModelSecurityCompanyEmail != null) {
                        // read viewModel.securityCompanyEmail.get()
                        viewModelSecurityCompanyEmailGet = viewModelSecurityCompanyEmail.get();
                    }


                    // read viewModel.securityCompanyEmail.get() != null
                    viewModelSecurityCompanyEmailNotNull = (viewModelSecurityCompanyEmailGet) != (null);
                if((dirtyFlags & 0x6400L) != 0) {
                    if(viewModelSecurityCompanyEmailNotNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.securityCompanyEmail.get() != null ? View.VISIBLE : View.GONE
                    viewModelSecurityCompanyEmailNotNullViewVISIBLEViewGONE = ((viewModelSecurityCompanyEmailNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // The site feeds both mboundView17 visibility and the tvWebsite text.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCompanySite
                        viewModelSecurityCompanySite = viewModel.getSecurityCompanySite();
                    }
                    updateRegistration(11, viewModelSecurityCompanySite);


                    if (viewModelSecurityCompanySite != null) {
                        // read viewModel.securityCompanySite.get()
                        viewModelSecurityCompanySiteGet = viewModelSecurityCompanySite.get();
                    }


                    // read viewModel.securityCompanySite.get() != null
                    viewModelSecurityCompanySiteNotNull = (viewModelSecurityCompanySiteGet) != (null);
                if((dirtyFlags & 0x6800L) != 0) {
                    if(viewModelSecurityCompanySiteNotNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.securityCompanySite.get() != null ? View.VISIBLE : View.GONE
                    viewModelSecurityCompanySiteNotNullViewVISIBLEViewGONE = ((viewModelSecurityCompanySiteNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Mask 0x7000 is the phone bit 0x1000 ORed with 0x6000.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCompanyPhone
                        viewModelSecurityCompanyPhone = viewModel.getSecurityCompanyPhone();
                    }
                    updateRegistration(12, viewModelSecurityCompanyPhone);


                    if (viewModelSecurityCompanyPhone != null) {
                        // read viewModel.securityCompanyPhone.get()
                        viewModelSecurityCompanyPhoneGet = viewModelSecurityCompanyPhone.get();
                    }


                    // read viewModel.securityCompanyPhone.get() != null
                    viewModelSecurityCompanyPhoneNotNull = (viewModelSecurityCompanyPhoneGet) != (null);
                // Records the phone branch choice in 0x4000000 or 0x2000000 of the local copy.
                if((dirtyFlags & 0x7000L) != 0) {
                    if(viewModelSecurityCompanyPhoneNotNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // A second branch pair, 0x1000000000 or 0x800000000, is recorded from the same
                // nullness check.
                if((dirtyFlags & 0x7000L) != 0) {
                    if(viewModelSecurityCompanyPhoneNotNull) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                        // formatPhone is called only for a non-null number. A null phone leaves
                        // the text null, and clPhoneLayout becomes GONE.
                        if(viewModelSecurityCompanyPhoneNotNull) {
                            // read formatPhone(viewModel.securityCompanyPhone.get())
                            viewModelSecurityCompanyUtilsFormatPhoneViewModelSecurityCompanyPhoneGet = PhoneExtensionsKt.formatPhone(viewModelSecurityCompanyPhoneGet);
                        }
                    // read viewModel.securityCompanyPhone.get() != null ? View.VISIBLE : View.GONE
                    viewModelSecurityCompanyPhoneNotNullViewVISIBLEViewGONE = ((viewModelSecurityCompanyPhoneNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
        }
        // the balance text is needed for either form of the balance info
        if ((dirtyFlags & 0x18000000L) != 0) {

                // Reads the balance date and balance price straight from the model, because the
                // balance date has no section of its own. The block runs whenever the contract
                // section chose either branch bit.
                if (viewModel != null) {
                    // read viewModel.balanceDate
                    viewModelBalanceDate = viewModel.getBalanceDate();
                    // read viewModel.balancePrice
                    viewModelBalancePrice = viewModel.getBalancePrice();
                }
                // Slot 4 is registered only here, and that is what makes a balance date change set
                // 0x10 and reach this block again.
                updateRegistration(4, viewModelBalanceDate);
                // Slot 9 is registered again with the field that getBalancePrice returns now.
                updateRegistration(9, viewModelBalancePrice);


                // With a null model or null field the date stays null. That null is passed to
                // getPaymentDate on the next line.
                if (viewModelBalanceDate != null) {
                    // read viewModel.balanceDate.get()
                    viewModelBalanceDateGet = viewModelBalanceDate.get();
                }
                // The price is read again here, so both text forms use the value current at this
                // pass.
                if (viewModelBalancePrice != null) {
                    // read viewModel.balancePrice.get()
                    viewModelBalancePriceGet = viewModelBalancePrice.get();
                }
                // paymentDate is computed once and used by whichever of the two formats below
                // runs.
                paymentDate = DateUtil.getPaymentDate(viewModelBalanceDateGet);

            // Plain form: its arguments are the balance price and the payment date.
            if ((dirtyFlags & 0x8000000L) != 0) {
                balanceInfoText = java.lang.String.format(this.mboundView8.getResources().getString(R.string.security_service_balance_info),
                    viewModelBalancePriceGet, paymentDate);
            }
            // Contract form: its arguments are the contract number, the price and the payment
            // date. The contract number was always read in the 0x6218 section, since that section
            // sets this bit.
            if ((dirtyFlags & 0x10000000L) != 0) {
                contractBalanceInfoText = java.lang.String.format(this.mboundView8.getResources().getString(R.string.security_service_contract_balance_info),
                    viewModelContractNumberGet, viewModelBalancePriceGet, paymentDate);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x6001L) != 0) {
            // api target 1

            this.mboundView19.setVisibility(viewModelSecurityCompanyImageNotNullViewVISIBLEViewGONE);
            // The image string, possibly null, is passed on together with the visibility set just
            // above it.
            DataBindingAdapters.securityServiceImageSrc(this.mboundView19, viewModelSecurityCompanyImageGet);
        }
        // The two views take opposite visibilities, so only the content or the progress bar is
        // shown at a time.
        if ((dirtyFlags & 0x6002L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.mboundView20.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // mboundView2 visibility and the object name text are set together from one read.
        if ((dirtyFlags & 0x6004L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(viewModelObjectNameNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvObjectName, viewModelObjectNameGet);
        }
        // mboundView11 visibility and the address text are set together.
        if ((dirtyFlags & 0x6080L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(viewModelSecurityCompanyAddressNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvSecurityCompanyAddress, viewModelSecurityCompanyAddressGet);
        }
        // The phone text is the formatted number, or null when there is no phone.
        if ((dirtyFlags & 0x7000L) != 0) {
            // api target 1

            this.clPhoneLayout.setVisibility(viewModelSecurityCompanyPhoneNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvSecurityCompanyPhone,
                viewModelSecurityCompanyUtilsFormatPhoneViewModelSecurityCompanyPhoneGet);
        }
        // mboundView9 visibility and the company name text are set together.
        if ((dirtyFlags & 0x6040L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(viewModelSecurityCompanyNameNotNullVISIBLEGONE);
            TextViewBindingAdapter.setText(this.securityCompanyName, viewModelSecurityCompanyNameGet);
        }
        // mboundView17 visibility and the website text are set together.
        if ((dirtyFlags & 0x6800L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(viewModelSecurityCompanySiteNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvWebsite, viewModelSecurityCompanySiteGet);
        }
        // mboundView15 visibility and the email text are set together.
        if ((dirtyFlags & 0x6400L) != 0) {
            // api target 1

            this.mboundView15.setVisibility(viewModelSecurityCompanyEmailNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvEmail, viewModelSecurityCompanyEmailGet);
        }
        // The object number text is set on its own. No visibility depends on it.
        if ((dirtyFlags & 0x6020L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvObjectNumber, viewModelObjectNumberGet);
        }
        // Both layouts get the same visibility, taken from whether the balance is non-null.
        if ((dirtyFlags & 0x6100L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(viewModelBalanceNotNullVISIBLEGONE);
            this.mboundView6.setVisibility(viewModelBalanceNotNullVISIBLEGONE);
            TextViewBindingAdapter.setText(this.tvBalance, viewModelBalanceGet);
        }
        // Visibility depends only on the balance price. The text below is set even while this view
        // is GONE.
        if ((dirtyFlags & 0x6200L) != 0) {
            // api target 1

            this.mboundView8.setVisibility(viewModelBalancePriceNotNullVISIBLEGONE);
        }
        // Example: a contract number of "" has length 0, so balanceInfoText is shown. Both
        // candidate texts were built in this pass because this mask always set one branch bit.
        if ((dirtyFlags & 0x6218L) != 0) {
            // api target 1

            // with a contract number the contract form of the balance info is shown
            TextViewBindingAdapter.setText(this.mboundView8,
                viewModelContractNumberLengthGreaterThan0 ? contractBalanceInfoText : balanceInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

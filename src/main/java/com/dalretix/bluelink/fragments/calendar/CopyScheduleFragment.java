/*
 * Runs the holiday-wizard step that copies a schedule from a source to a target. initViews caches
 * views from the binding and gets a CopySchedulesViewModel scoped to this fragment. It then
 * registers LiveData observers and click listeners on those views. Taps on the source or target
 * field, the up/down arrows and the vacations checkbox go to that view model, and its entity type
 * and source and target names flow back into the views. While a copy is active, the shared
 * HolidayWizardViewModel has back and next turned off and save turned on. Wizard action events
 * open a confirm dialog, complete the copy or go back.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;

import app.binding.CopyScheduleBinding;
import app.util.DialogUtils;
import app.util.ReviewAction;
import app.util.ScheduleFormatter;
import app.util.SingleLiveEvent;
import app.util.SyncRole;
import app.util.ViewExtensionsKt;
import app.viewmodel.BaseViewModel;
import app.viewmodel.CopySchedulesViewModel;
import app.viewmodel.HolidayWizardViewModel;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseSharedViewModelFragment;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import dialogs.MessageDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * Works with two view models: the wizard-wide HolidayWizardViewModel returned by
 * getSharedViewModel, and the per-fragment CopySchedulesViewModel held in viewModel.
 */
public final class CopyScheduleFragment extends BaseSharedViewModelFragment<HolidayWizardViewModel, CopyScheduleBinding> {

   /**
    * Holds newInstance; the fragment takes no arguments.
    */
   public static final Companion Companion = new Companion(null);

   /**
    * Set once in initViews. Every read checks for null and throws
    * UninitializedPropertyAccessException if initViews has not run yet.
    */
   private CopySchedulesViewModel viewModel;
   /**
    * Returned by shouldHandleBackPress; it starts true and nothing in this class changes it.
    */
   private boolean enabled = true;

   /**
    * Passes the shared view model's Kotlin class to the base, which is why getSharedViewModel
    * yields a HolidayWizardViewModel here.
    */
   public CopyScheduleFragment() {
      super(Reflection.getOrCreateKotlinClass(HolidayWizardViewModel.class));
   }

   /**
    * Shared by the source and destination click handlers. The clicked view's id is the only thing
    * that tells the view model which field was picked, so the two text views must keep distinct
    * ids.
    */
   public final void selectField(View textView) {

      Intrinsics.checkNotNullParameter(textView, "textView");
      CopySchedulesViewModel vm = viewModel;
      // throwUninitializedPropertyAccessException always throws, so the null assignment after it
      // is never reached and vm is non-null from here on; the same pattern repeats for every
      // lazily set field below.
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }
      vm.setCopyTypeById(textView.getId());
   }

   /**
    * Click listener of tvCopySourceValue, attached in initViews.
    */
   private static final void onSourceClick(CopyScheduleFragment this$0, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      this$0.selectField(it);
   }

   /**
    * Click listener of tvCopyDestinationValue, attached in initViews.
    */
   private static final void onDestinationClick(CopyScheduleFragment this$0, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      this$0.selectField(it);
   }

   /**
    * The flag is true only for the ib_up_device button; any other view, such as ibDown, gives
    * false. Example: tapping ibUp calls updateCopySelection(true), and tapping ibDown calls
    * updateCopySelection(false).
    */
   public final void onArrowSelected(View ibArrow) {

      Intrinsics.checkNotNullParameter(ibArrow, "ibArrow");
      CopySchedulesViewModel vm = viewModel;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }
      vm.updateCopySelection(R.id.ib_up_device == ibArrow.getId());
   }

   /**
    * Click listener of ibUp.
    */
   private static final void onUpArrowClick(CopyScheduleFragment this$0, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      this$0.onArrowSelected(it);
   }

   /**
    * Click listener of ibDown.
    */
   private static final void onDownArrowClick(CopyScheduleFragment this$0, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      this$0.onArrowSelected(it);
   }

   /**
    * The checkbox state reaches the view model only through the LiveData returned by
    * getCopyEnabled. The flag that submitCopy later receives comes from the action event instead,
    * not from this checkbox.
    */
   public final void setIncludeVacations(boolean includeVacations) {

      CopySchedulesViewModel vm = viewModel;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }
      ViewExtensionsKt.setValueIfChanged(vm.getCopyEnabled(), includeVacations);
   }

   /**
    * Listener of cbIncludeVacations; only the new checked state is used.
    */
   private static final void onVacationsToggled(CopyScheduleFragment this$0, CompoundButton button, boolean isChecked) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setIncludeVacations(isChecked);
   }

   /**
    * Does nothing when getContext returns null, because no dialog can be built without a context.
    * Otherwise it fills three format arguments (schedule name, source name, target name) and shows
    * a two-button dialog. Cancel only closes the dialog, while confirm closes it, submits and
    * completes the copy.
    */
   @SuppressLint("StringFormatMatches")
   private final void showCopyDialog(boolean includeVacations) {

      Context context = getContext();
      if (context != null) {
         Object[] objectArray = new Object[3];
         PerpetualEntity entity = getSharedViewModel().getSchedule();
         // With no schedule in the shared view model, a null index is passed on to
         // formatScheduleName.
         objectArray[0] = ScheduleFormatter.formatScheduleName(context, entity != null ? entity.getIndex() : null);
         CopySchedulesViewModel vm = viewModel;
         CopySchedulesViewModel vm2 = null;
         if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
         }
         // Takes the current LiveData value, which is null if nothing has been posted yet.
         objectArray[1] = vm.getCopySourceName().getValue();
         CopySchedulesViewModel vm3 = viewModel;
         if (vm3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         } else {
            vm2 = vm3;
         }
         objectArray[2] = vm2.getCopyTargetName().getValue();
         // The string resource receives the three arguments by position in this order: schedule,
         // source, target.
         String message = getString(R.string.copy_holiday_schedule_question, objectArray);
         Intrinsics.checkNotNullExpressionValue(message, "getString(\n             …tName.value\n            )");
         // Kept in a field so the cancel and confirm handlers, which run later, dismiss this same
         // dialog.
         this.confirmDialog = DialogUtils.createActionDialog(context, message, R.drawable.selector_deny, R.drawable.selector_green_accept, R.string.cancel, R.string.enter, (view) -> {
            onCopyCancel(this, (View) view);
         }, (view) -> {
            onCopyConfirm(this, includeVacations, (View) view);
         });
         DialogUtils.showDialog(this.confirmDialog);
      }
   }

   /**
    * Cancelling leaves the copy state untouched; only the dialog closes.
    */
   private static final void onCopyCancel(CopyScheduleFragment this$0, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      DialogUtils.dismissDialog(this$0.confirmDialog);
   }

   /**
    * $includeVacations is captured when the dialog is built. It is true when the DONE action
    * opened it and false for SAVE.
    */
   private static final void onCopyConfirm(CopyScheduleFragment this$0, boolean $includeVacations, View it) {

      Intrinsics.checkNotNullParameter(this$0, "this$0");
      DialogUtils.dismissDialog(this$0.confirmDialog);
      CopySchedulesViewModel vm = this$0.viewModel;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }
      vm.submitCopy($includeVacations);
      // The copy ends once it is confirmed, so ENTER shows again.
      vm.completeCopy();
   }

   /**
    * Must run after viewModel and the cached view fields are set, because the observers read both.
    * All observers use the fragment itself as lifecycle owner.
    */
   private final void observeViewModel() {

      CopySchedulesViewModel vm = viewModel;
      BaseViewModel baseVm = null;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }
      // copyEntityType gets two observers: this one updates field highlighting, and the later one
      // updates the active-copy state. Each change reaches both.
      LiveData entityData = vm.getCopyEntityType();
      // Adapts a SyncRole value to applySelectionState through the static selectionChanged
      // accessor.
      final class SelectionObserver extends Lambda implements Function1 {

         SelectionObserver() {
            super(1);
         }

         public final void handleSelection(SyncRole it) {
            CopyScheduleFragment fragment = CopyScheduleFragment.this;
            // A null SyncRole fails here with a NullPointerException from the Kotlin null check.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            CopyScheduleFragment.selectionChanged(fragment, it);
         }

         @Override
         public Object invoke(Object p1) {
            handleSelection((SyncRole) p1);
            return Unit.INSTANCE;
         }
      }
      Function1 selectionObserver = new SelectionObserver();
      // invokeSelection turns the Function1 into the Observer lambda that LiveData expects.
      entityData.observe(this, (obs) -> invokeSelection(selectionObserver, obs));
      LiveData sourceNameData = vm.getCopySourceName();
      final class SourceObserver extends Lambda implements Function1 {

         SourceObserver() {
            super(1);
         }

         /**
          * The name is shown as given; a null value clears the text view.
          */
         public final void updateSource(String it) {
            TextView view = CopyScheduleFragment.this.tvCopySourceValue;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvCopySourceValue");
               view = null;
            }
            view.setText(it);
         }

         @Override
         public Object invoke(Object p1) {
            updateSource((String) p1);
            return Unit.INSTANCE;
         }
      }
      Function1 sourceObserver = new SourceObserver();
      sourceNameData.observe(this, (obs) -> invokeSource(sourceObserver, obs));
      LiveData targetNameData = vm.getCopyTargetName();
      final class DestinationObserver extends Lambda implements Function1 {

         DestinationObserver() {
            super(1);
         }

         /**
          * Mirrors updateSource for the target name.
          */
         public final void updateDestination(String it) {
            TextView view = CopyScheduleFragment.this.tvCopyDestinationValue;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvCopyDestinationValue");
               view = null;
            }
            view.setText(it);
         }

         @Override
         public Object invoke(Object p1) {
            updateDestination((String) p1);
            return Unit.INSTANCE;
         }
      }
      Function1 destinationObserver = new DestinationObserver();
      targetNameData.observe(this, (obs) -> invokeDestination(destinationObserver, obs));
      // The selected-index LiveData is handed to observeIgnoring with this fragment as owner; no
      // code in this class reads its values.
      ViewExtensionsKt.observeIgnoring(vm.getCopySelectedIndex(), this);
      LiveData touchData = vm.getCopyEntityType();
      final class TouchObserver extends Lambda implements Function1 {

         TouchObserver() {
            super(1);
         }

         /**
          * Ignores the SyncRole value itself and asks the view model whether a copy is active.
          * Example: when a copy is active, back is off, save is on, next is off and the
          * touch-thermostat hint is hidden; when no copy is active, each of these is reversed.
          */
         public final void updateTouchState(SyncRole it) {
            CopySchedulesViewModel vm1 = CopyScheduleFragment.getViewModel(CopyScheduleFragment.this);
            TextView view = null;
            CopySchedulesViewModel vm2 = vm1;
            if (vm1 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               vm2 = null;
            }

            boolean z = vm2.isCopyActive();
            // Goes through the static accessor because getSharedViewModel belongs to the base
            // class and is reached from this local class.
            HolidayWizardViewModel shared = CopyScheduleFragment.accessSharedViewModel(CopyScheduleFragment.this);
            shared.getEnableBack().setValue(!z);
            shared.getEnableSave().setValue(z);
            shared.getEnableNext().setValue(!z);
            TextView touchView = CopyScheduleFragment.getTouchEditView(CopyScheduleFragment.this);
            if (touchView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvTouchThermostatToEdit");
            } else {
               view = touchView;
            }
            ViewExtensionsKt.setVisibleIf(view, !z);

         }

         @Override
         public Object invoke(Object p1) {
            updateTouchState((SyncRole) p1);
            return Unit.INSTANCE;
         }
      }
      Function1 touchObserver = new TouchObserver();
      touchData.observe(this, (obs) -> invokeTouch(touchObserver, obs));
      // Forward messages and loading state of this screen to the shared wizard view model.
      HolidayWizardViewModel shared = getSharedViewModel();
      SingleLiveEvent toastMessage = shared.getToastMessage();
      BaseViewModel toastSource = viewModel;
      if (toastSource == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         toastSource = null;
      }

      // Each addLiveDataSource call links one LiveData of this step's view model to the matching
      // LiveData of the shared view model, with this fragment as owner.
      ViewExtensionsKt.addLiveDataSource(toastMessage, this, toastSource.getToastMessage());
      SingleLiveEvent errorMessage = shared.getErrorMessage();
      BaseViewModel errorSource = viewModel;
      if (errorSource == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         errorSource = null;
      }

      ViewExtensionsKt.addLiveDataSource(errorMessage, this, errorSource.getErrorMessage());
      MutableLiveData loading = shared.getLoading();
      BaseViewModel loadingSource = viewModel;
      if (loadingSource == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      } else {
         baseVm = loadingSource;
      }

      ViewExtensionsKt.addLiveDataSource(loading, this, baseVm.getLoading());
      SingleLiveEvent actionEvent = shared.getActionEvent();
      final class ActionObserver extends Lambda implements Function1 {

         ActionObserver() {
            super(1);
         }

         /**
          * Null events are dropped. SAVE and DONE both open the confirm dialog, and the flag is
          * true only for DONE. ENTER completes the copy without a dialog. CANCEL goes through
          * onBackPressed, so it cancels an active copy or resets the wizard step. Any other action
          * is ignored.
          */
         public final void handleAction(ReviewAction it) {
            if (it == null) {
               return;
            }

            switch (it) {
               case SAVE, DONE -> {
                  showCopyDialogFor(CopyScheduleFragment.this, it == ReviewAction.DONE);
               }
               case ENTER -> {
                  CopySchedulesViewModel vm = CopyScheduleFragment.getViewModel(CopyScheduleFragment.this);
                  if (vm == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     vm = null;
                  }

                  vm.completeCopy();
               }
               case CANCEL -> {
                  CopyScheduleFragment.this.onBackPressed();
               }
               default -> {
               }
            }

         }

         @Override
         public Object invoke(Object p1) {
            handleAction((ReviewAction) p1);
            return Unit.INSTANCE;
         }
      }
      Function1 actionObserver = new ActionObserver();
      actionEvent.observe(this, (obs) -> invokeAction(actionObserver, obs));
   }

   /**
    * Adapter that lets a Function1 act as a LiveData Observer; it checks that the function is
    * non-null and discards its Unit result.
    */
   private static final void invokeAction(Function1 function, Object p1) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(p1);
   }

   /**
    * Same adapter for the selection observer.
    */
   private static final void invokeSelection(Function1 function, Object p1) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(p1);
   }

   /**
    * Same adapter for the source-name observer.
    */
   private static final void invokeSource(Function1 function, Object p1) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(p1);
   }

   /**
    * Same adapter for the target-name observer.
    */
   private static final void invokeDestination(Function1 function, Object p1) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(p1);
   }

   /**
    * Same adapter for the active-copy observer.
    */
   private static final void invokeTouch(Function1 function, Object p1) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(p1);
   }

   /**
    * Skipped when the fragment has no context. Example: for Target, the source view is unselected,
    * the destination view is selected, both arrows are shown and the container gets bg_edittext.
    * For None, both views are unselected, both arrows are hidden and the container gets
    * bg_edittext_selected.
    */
   private final void applySelectionState(SyncRole selected) {
      Context context = getContext();
      if (context != null) {
         // None means no field is chosen; Source and Target both count as selected.
         boolean isSelected = selected != SyncRole.None;
         View container = vCopyContainer;
         ImageButton upButton = null;
         if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vCopyContainer");
            container = null;
         }

         // Uses bg_edittext when a field is chosen and bg_edittext_selected when none is.
         container.setBackgroundResource(isSelected ? R.drawable.bg_edittext : R.drawable.bg_edittext_selected);
         TextView sourceView = tvCopySourceValue;
         if (sourceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCopySourceValue");
            sourceView = null;
         }
         sourceView.setSelected(selected == SyncRole.Source);
         TextView destinationView = tvCopyDestinationValue;
         if (destinationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCopyDestinationValue");
            destinationView = null;
         }
         destinationView.setSelected(selected == SyncRole.Target);
         // Both arrow buttons share one visibility, so they are always shown or hidden together.
         ImageButton[] arrows = new ImageButton[2];
         ImageButton down = ibDown;
         if (down == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ibDown");
            down = null;
         }
         arrows[0] = down;
         ImageButton up = ibUp;
         if (up == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ibUp");
         } else {
            upButton = up;
         }
         arrows[1] = upButton;
         Iterator iterator = CollectionsKt.listOf(arrows).iterator();
         while (iterator.hasNext()) {
            ViewExtensionsKt.setVisibleIf((ImageButton) iterator.next(), isSelected);
         }

      }

   }

   /**
    * Inflates without attaching to container, so attachment is left to the caller. A null inflater
    * throws a NullPointerException from checkNotNull.
    */
   @Override
   protected CopyScheduleBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNull(inflater);
      CopyScheduleBinding binding = CopyScheduleBinding.inflate(inflater, container ,false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater!!, container, false)");
      return binding;

   }

   /**
    * Order matters here. View fields are cached first, then viewModel is obtained, then
    * observeViewModel runs, because its observers read both; the listeners are attached last.
    */
   @Override
   protected void initViews() {
      View scheduleValueBackground = binding.vCopyScheduleValueBackground;
      Intrinsics.checkNotNullExpressionValue(scheduleValueBackground, "binding.vCopyScheduleValueBackground");
      vCopyContainer = scheduleValueBackground;
      TextView copySourceValue = binding.tvCopySourceValue;
      Intrinsics.checkNotNullExpressionValue(copySourceValue, "binding.tvCopySourceValue");
      tvCopySourceValue = copySourceValue;
      TextView copyDestinationValue = binding.tvCopyDestinationValue;
      Intrinsics.checkNotNullExpressionValue(copyDestinationValue, "binding.tvCopyDestinationValue");
      tvCopyDestinationValue = copyDestinationValue;
      TextView touchThermostat = binding.tvTouchThermostatToEdit;
      Intrinsics.checkNotNullExpressionValue(touchThermostat, "binding.tvTouchThermostatToEdit");
      tvTouchThermostatToEdit = touchThermostat;
      CheckBox includeVacations = binding.cbIncludeVacations;
      Intrinsics.checkNotNullExpressionValue(includeVacations, "binding.cbIncludeVacations");
      cbIncludeVacations = includeVacations;
      ImageButton downButton = binding.ibDownDevice;
      Intrinsics.checkNotNullExpressionValue(downButton, "binding.ibDownDevice");
      ibDown = downButton;
      ImageButton upButton = binding.ibUpDevice;
      Intrinsics.checkNotNullExpressionValue(upButton, "binding.ibUpDevice");
      ibUp = upButton;
      // ViewModelProviders.of(this) scopes CopySchedulesViewModel to this fragment rather than to
      // the activity, so the same instance survives configuration changes of this fragment.
      ViewModel factory = ViewModelProviders.of(this).get(CopySchedulesViewModel.class);
      Intrinsics.checkNotNullExpressionValue(factory, "of(this).get(CopySchedulesViewModel::class.java)");
      viewModel = (CopySchedulesViewModel)factory;
      observeViewModel();

      View sourceView = tvCopySourceValue;
      CompoundButton button = null;

         if (sourceView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvCopySourceValue");
         sourceView = null;
      }

      // Source and destination taps both end in selectField.
      sourceView.setOnClickListener((view) -> onSourceClick(this, view));
      View destinationView = tvCopyDestinationValue;
      if (destinationView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvCopyDestinationValue");
         destinationView = null;
      }
      destinationView.setOnClickListener((view) -> onDestinationClick(this, view));

      View up = ibUp;
      if (up == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ibUp");
         up = null;
      }

      // Up and down taps both end in onArrowSelected, which tells them apart by id.
      up.setOnClickListener((view) -> onUpArrowClick(this, view));
      View down = ibDown;
      if (down == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ibDown");
         down = null;
      }
      down.setOnClickListener((view) -> onDownArrowClick(this, view));

      CompoundButton button1 = cbIncludeVacations;
      if (button1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cbIncludeVacations");
      } else {
         button = button1;
      }

      // Checkbox changes go to setIncludeVacations.
      button.setOnCheckedChangeListener((button2, checked) -> onVacationsToggled(this, button2, checked));

   }

   /**
    * Emptied by clearViewCache; no code in this class adds entries.
    */
   public Map<Integer, View> views = new LinkedHashMap();
   private TextView tvCopySourceValue;
   private TextView tvCopyDestinationValue;
   private TextView tvTouchThermostatToEdit;
   private CheckBox cbIncludeVacations;
   private ImageButton ibDown;
   private ImageButton ibUp;
   private View vCopyContainer;
   /**
    * Last dialog built by showCopyDialog; it stays null until the first SAVE or DONE action that
    * runs with a context.
    */
   private MessageDialog confirmDialog;

   /**
    * Called from onDestroyView.
    */
   @Override
   public void clearViewCache() {
      views.clear();
   }

   /**
    * Back first cancels an active copy and only resets the shared wizard step when no copy is
    * active. Example: pressing back during a copy calls cancelCopy, and pressing it again then
    * calls resetStep.
    */
   @Override
   protected void onBackPressed() {

      CopySchedulesViewModel vm = viewModel;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }

      if (vm.isCopyActive()) {
         vm =  viewModel;
         if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
         }
         vm.cancelCopy();
      } else {
         getSharedViewModel().resetStep();
      }
   }

   /**
    * Returns the enabled field, which stays true in this class.
    */
   @Override
   protected boolean shouldHandleBackPress() {
      return this.enabled;
   }

   /**
    * Clears the map after the base class has handled view destruction.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViewCache();
   }

   /**
    * Holds the factory method; the marker constructor only delegates to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Builds a fragment with no arguments; all state comes from the view models.
       */
      public final CopyScheduleFragment newInstance() {
         return new CopyScheduleFragment();
      }
   }

   /**
    * These static accessors let the local observer classes reach private members. Each one returns
    * the field as it is, which may be null before initViews.
    */
   public static final TextView getCopySourceView(CopyScheduleFragment fragment) {
      return fragment.tvCopySourceValue;
   }
   public static final TextView getCopyDestinationView(CopyScheduleFragment fragment) {
      return fragment.tvCopyDestinationValue;
   }
   public static final TextView getTouchEditView(CopyScheduleFragment fragment) {
      return fragment.tvTouchThermostatToEdit;
   }
   /**
    * Used by the observers, which then apply the same uninitialized check.
    */
   public static final CopySchedulesViewModel getViewModel(CopyScheduleFragment fragment) {
      return fragment.viewModel;
   }
   public static final HolidayWizardViewModel accessSharedViewModel(CopyScheduleFragment fragment) {
      return fragment.getSharedViewModel();
   }
   /**
    * The enabled argument becomes showCopyDialog's includeVacations flag, which is true for DONE
    * and false for SAVE.
    */
   public static final void showCopyDialogFor(CopyScheduleFragment fragment, boolean enabled) {
      fragment.showCopyDialog(enabled);
   }
   /**
    * Forwards a new SyncRole to applySelectionState.
    */
   public static final void selectionChanged(CopyScheduleFragment fragment, SyncRole selected) {
      fragment.applySelectionState(selected);
   }
}

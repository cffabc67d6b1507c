/*
 * Ties the views of the fragment_update_account_third_step layout to 16 typed public fields plus
 * the private root. inflate builds the tree and hands its root to bind. bind finds each child by
 * id in a fixed order, throws on the first absent one, and otherwise passes every view to the
 * private constructor. This class reads no input and sets no listeners; it only holds the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class UpdateAccountThirdStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id bt_enter_update_account_fourth_step; the field name and the id differ, so
   * search the layout by the id, not by the field name.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText firstAddressInput;

  @NonNull
  public final EditText secondAddressInput;

  @NonNull
  public final EditText stateProvinceInput;

  @NonNull
  public final EditText zipCodeInput;

  /**
   * Declared as TextView, so the layout may put a Button or any other TextView subclass under
   * help_button.
   */
  @NonNull
  public final TextView helpButton;

  /**
   * Found under the id ivPlay and must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView exampleLabel;

  @NonNull
  public final TextView examplesLabel;

  @NonNull
  public final TextView firstAddressLabel;

  @NonNull
  public final TextView secondAddressLabel;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextView zipCodeLabel;

  /**
   * Private; bind is its only caller. Most parameters are EditText or TextView, so a mismatch
   * between the parameter order here and the argument order in bind would still compile and would
   * put views in the wrong fields.
   */
  private UpdateAccountThirdStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull EditText cityInput,
      @NonNull EditText firstAddressInput, @NonNull EditText secondAddressInput,
      @NonNull EditText stateProvinceInput, @NonNull EditText zipCodeInput,
      @NonNull TextView helpButton, @NonNull ImageView playIcon,
      @NonNull ProgressLayout progressLayout, @NonNull TextView cityLabel,
      @NonNull TextView exampleLabel, @NonNull TextView examplesLabel,
      @NonNull TextView firstAddressLabel, @NonNull TextView secondAddressLabel,
      @NonNull TextView stateLabel, @NonNull TextView zipCodeLabel) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cityInput = cityInput;
    this.firstAddressInput = firstAddressInput;
    this.secondAddressInput = secondAddressInput;
    this.stateProvinceInput = stateProvinceInput;
    this.zipCodeInput = zipCodeInput;
    this.helpButton = helpButton;
    this.playIcon = playIcon;
    this.progressLayout = progressLayout;
    this.cityLabel = cityLabel;
    this.exampleLabel = exampleLabel;
    this.examplesLabel = examplesLabel;
    this.firstAddressLabel = firstAddressLabel;
    this.secondAddressLabel = secondAddressLabel;
    this.stateLabel = stateLabel;
    this.zipCodeLabel = zipCodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers always choose a parent and whether to
   * attach; passing true for attachToParent with a null parent throws from addView.
   */
  @NonNull
  public static UpdateAccountThirdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root, which bind needs, while the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_update_account_third_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast happens only at the constructor call, so a wrong
   * root type shows up as ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static UpdateAccountThirdStepBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each findChildViewById result is cast to the declared type at assignment, so a view of the
      // wrong class throws ClassCastException rather than the missing-view error; the search
      // covers the children of rootView, not rootView itself.
      id = R.id.bt_enter_update_account_fourth_step;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.et_first_address;
      EditText firstAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (firstAddressInput == null) {
        break missingId;
      }

      id = R.id.et_second_address;
      EditText secondAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (secondAddressInput == null) {
        break missingId;
      }

      id = R.id.et_state_province;
      EditText stateProvinceInput = ViewBindings.findChildViewById(rootView, id);
      if (stateProvinceInput == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText zipCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeInput == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      // tv_ex and tv_examples are separate ids bound to separate fields, and both must be present.
      id = R.id.tv_ex;
      TextView exampleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exampleLabel == null) {
        break missingId;
      }

      id = R.id.tv_examples;
      TextView examplesLabel = ViewBindings.findChildViewById(rootView, id);
      if (examplesLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_address;
      TextView firstAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_address;
      TextView secondAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.tv_zip_code;
      TextView zipCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLabel == null) {
        break missingId;
      }

      // Reached only when all 16 lookups returned a view; the arguments follow the constructor's
      // parameter order exactly.
      return new UpdateAccountThirdStepBinding((ConstraintLayout) rootView, submitButton, cityInput,
          firstAddressInput, secondAddressInput, stateProvinceInput, zipCodeInput, helpButton,
          playIcon, progressLayout, cityLabel, exampleLabel, examplesLabel, firstAddressLabel,
          secondAddressLabel, stateLabel, zipCodeLabel);
    }
    // id still holds the value set just before the break, so the message names the first missing
    // view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

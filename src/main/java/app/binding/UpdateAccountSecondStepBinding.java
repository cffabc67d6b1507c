/*
 * Binds the second step of the account update fragment layout: a confirm button, a company name
 * input with its label, a help text and a play image. inflate builds the tree, and bind resolves
 * the five children by id in order. If any is absent, bind throws a NullPointerException naming
 * that id, so a constructed instance always has every field set.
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

public final class UpdateAccountSecondStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btEnterUpdateAccountSecondStep;

  /**
   * Only the reference is stored; the binding reads and checks no text from this input.
   */
  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCompanyName;

  private UpdateAccountSecondStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btEnterUpdateAccountSecondStep, @NonNull EditText etCompanyName,
      @NonNull TextView helpButton, @NonNull ImageView ivPlay, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.btEnterUpdateAccountSecondStep = btEnterUpdateAccountSecondStep;
    this.etCompanyName = etCompanyName;
    this.helpButton = helpButton;
    this.ivPlay = ivPlay;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAccountSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater hands back this layout's root for bind. When
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_update_account_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAccountSecondStepBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, with bt_enter_update_account_second_step and
    // et_company_name found but help_button missing, the break leaves id at help_button, the
    // ivPlay and tv_company_name checks are skipped, and that name goes into the message.
    missingId: {
      id = R.id.bt_enter_update_account_second_step;
      Button btEnterUpdateAccountSecondStep = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btEnterUpdateAccountSecondStep == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Reached only with all five views found. The cast assumes a ConstraintLayout root.
      return new UpdateAccountSecondStepBinding((ConstraintLayout) rootView,
          btEnterUpdateAccountSecondStep, etCompanyName, helpButton, ivPlay, tvCompanyName);
    }
    // Converts the failing id to its package:type/entry resource name, so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

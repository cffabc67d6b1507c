/*
 * Binds the fragment_update_dealer_first_step layout: two buttons, two EditText fields and two
 * TextView labels. inflate builds the tree and hands the root to bind. bind finds the six children
 * in a fixed order and stores them in final fields; if one is absent, it throws a
 * NullPointerException naming the first missing id. Instances are created only through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class UpdateDealerFirstStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelUpdateDealerFirstStep;

  @NonNull
  public final Button btEnterUpdateDealerFirstStep;

  @NonNull
  public final EditText etUpdateDealerName;

  @NonNull
  public final EditText etUpdateDealerPhone;

  @NonNull
  public final TextView tvUpdateDealerName;

  @NonNull
  public final TextView tvUpdateDealerPhone;

  /**
   * Called only from bind. Argument order matters because the views come in same-typed pairs:
   * swapping the two EditText arguments would compile but attach the name and phone fields to the
   * wrong views.
   */
  private UpdateDealerFirstStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelUpdateDealerFirstStep, @NonNull Button btEnterUpdateDealerFirstStep,
      @NonNull EditText etUpdateDealerName, @NonNull EditText etUpdateDealerPhone,
      @NonNull TextView tvUpdateDealerName, @NonNull TextView tvUpdateDealerPhone) {
    this.rootView = rootView;
    this.btCancelUpdateDealerFirstStep = btCancelUpdateDealerFirstStep;
    this.btEnterUpdateDealerFirstStep = btEnterUpdateDealerFirstStep;
    this.etUpdateDealerName = etUpdateDealerName;
    this.etUpdateDealerPhone = etUpdateDealerPhone;
    this.tvUpdateDealerName = tvUpdateDealerName;
    this.tvUpdateDealerPhone = tvUpdateDealerPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This layout has no parent-less overload, so callers without a parent pass null and false. A
   * true attachToParent needs a non-null parent, and the root is added before bind checks its
   * children.
   */
  @NonNull
  public static UpdateDealerFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_dealer_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDealerFirstStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id holds the lookup in progress, so after a break it names the view not found. For example,
    // with et_update_dealer_phone absent, the two buttons and the name field pass and id stays at
    // the phone id.
    missingId: {
      id = R.id.bt_cancel_update_dealer_first_step;
      Button btCancelUpdateDealerFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (btCancelUpdateDealerFirstStep == null) {
        break missingId;
      }

      id = R.id.bt_enter_update_dealer_first_step;
      Button btEnterUpdateDealerFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (btEnterUpdateDealerFirstStep == null) {
        break missingId;
      }

      id = R.id.et_update_dealer_name;
      EditText etUpdateDealerName = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateDealerName == null) {
        break missingId;
      }

      id = R.id.et_update_dealer_phone;
      EditText etUpdateDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateDealerPhone == null) {
        break missingId;
      }

      id = R.id.tv_update_dealer_name;
      TextView tvUpdateDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDealerName == null) {
        break missingId;
      }

      id = R.id.tv_update_dealer_phone;
      TextView tvUpdateDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDealerPhone == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root must be a ConstraintLayout
      // or the cast throws a ClassCastException.
      return new UpdateDealerFirstStepBinding((ConstraintLayout) rootView,
          btCancelUpdateDealerFirstStep, btEnterUpdateDealerFirstStep, etUpdateDealerName,
          etUpdateDealerPhone, tvUpdateDealerName, tvUpdateDealerPhone);
    }
    // getResourceName renders the id as package:type/entry, so in the example above the message
    // ends with :id/et_update_dealer_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

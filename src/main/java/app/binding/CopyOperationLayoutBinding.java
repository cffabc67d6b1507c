/*
 * Binds the views of copy_operation_layout to typed fields and fails at once if any of them is
 * absent. inflate builds the view tree and hands its root to bind. bind looks up each child by id
 * in turn and builds the binding only when all five are found; otherwise it throws with the
 * resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Binding for copy_operation_layout: the choice of what to copy between thermostats (radio group
 * rg_operation with rb_schedule, rb_configuration and rb_all) and its apply, back and help texts.
 */
public final class CopyOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the rb_all button is held directly; any other button in the group is reached through
   * rgOperation.
   */
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioGroup rgOperation;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHelp;

  private CopyOperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAll, @NonNull RadioGroup rgOperation, @NonNull TextView tvApply,
      @NonNull TextView tvBack, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.rbAll = rbAll;
    this.rgOperation = rgOperation;
    this.tvApply = tvApply;
    this.tvBack = tvBack;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters for it, but attaching is left to
    // addView below. A true attachToParent with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.copy_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyOperationLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rg_operation;
      RadioGroup rgOperation = ViewBindings.findChildViewById(rootView, id);
      if (rgOperation == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new CopyOperationLayoutBinding((ConstraintLayout) rootView, rbAll, rgOperation,
          tvApply, tvBack, tvHelp);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of R.layout.fragment_update_dealer_second_step: two
 * EditTexts, a Button and two TextViews. inflate builds the tree and passes its root to bind. bind
 * fetches each view by id in a fixed order. It throws NullPointerException naming the first id it
 * cannot find, or else builds an object whose fields never change.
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

public final class UpdateDealerSecondStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText dealerEmail;

  @NonNull
  public final EditText dealerWebsite;

  /**
   * Field names do not follow the ids. This Button comes from
   * R.id.ib_done_update_dealer_second_step, and the two label fields come from the
   * tv_update_dealer_* ids, so trace them by id in the layout.
   */
  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView dealerEmailLabel;

  @NonNull
  public final TextView dealerWebsiteLabel;

  private UpdateDealerSecondStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText dealerEmail, @NonNull EditText dealerWebsite, @NonNull Button doneButton,
      @NonNull TextView dealerEmailLabel, @NonNull TextView dealerWebsiteLabel) {
    this.rootView = rootView;
    this.dealerEmail = dealerEmail;
    this.dealerWebsite = dealerWebsite;
    this.doneButton = doneButton;
    this.dealerEmailLabel = dealerEmailLabel;
    this.dealerWebsiteLabel = dealerWebsiteLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDealerSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the new root, not parent, comes back for bind. A non-null
    // parent still supplies layout params, and the root is added by hand below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_update_dealer_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDealerSecondStepBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_update_dealer_email;
      // Lookups run email, website, done button, then the two labels. The first null one is
      // reported; a view with the right id but a different class fails with ClassCastException at
      // the assignment.
      EditText dealerEmail = ViewBindings.findChildViewById(rootView, id);
      if (dealerEmail == null) {
        break missingId;
      }

      id = R.id.et_update_dealer_website;
      EditText dealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsite == null) {
        break missingId;
      }

      id = R.id.ib_done_update_dealer_second_step;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.tv_update_dealer_email;
      TextView dealerEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealerEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_update_dealer_website;
      TextView dealerWebsiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsiteLabel == null) {
        break missingId;
      }

      // Reached only after all five checks passed. The two EditTexts and the two TextViews share
      // types, so arguments swapped within a pair would still compile.
      return new UpdateDealerSecondStepBinding((ConstraintLayout) rootView, dealerEmail,
          dealerWebsite, doneButton, dealerEmailLabel, dealerWebsiteLabel);
    }
    // Uses the id set just before the failed lookup and turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

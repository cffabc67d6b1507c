/*
 * Binds fragment_update_account_first_step, a form with first and last name text fields and their
 * labels, cancel and enter buttons, a help text and a play image. inflate, available only with
 * parent and attach arguments, creates the tree and hands its root to bind. bind looks up all
 * eight views in order, stops at the first one missing and throws with its resource name.
 * Otherwise it passes them to the private constructor, and the resulting fields never change.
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

public final class UpdateAccountFirstStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelUpdateAccountFirstStep;

  @NonNull
  public final Button btEnterUpdateAccountFirstStep;

  /**
   * The name fields are EditTexts; bind requires an EditText or subclass under each id.
   */
  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  /**
   * Parameters come in the order bind passes them. etFirstName/etLastName and
   * tvFirstName/tvLastName share types, so swapping either pair would compile silently.
   */
  private UpdateAccountFirstStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelUpdateAccountFirstStep,
      @NonNull Button btEnterUpdateAccountFirstStep, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull TextView helpButton, @NonNull ImageView ivPlay,
      @NonNull TextView tvFirstName, @NonNull TextView tvLastName) {
    this.rootView = rootView;
    this.btCancelUpdateAccountFirstStep = btCancelUpdateAccountFirstStep;
    this.btEnterUpdateAccountFirstStep = btEnterUpdateAccountFirstStep;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.helpButton = helpButton;
    this.ivPlay = ivPlay;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAccountFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the layout's own root, which bind casts below.
    View root = inflater.inflate(R.layout.fragment_update_account_first_step, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAccountFirstStepBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Any failed lookup breaks to the code after this block, with id left on the failing view.
    missingId: {
      id = R.id.bt_cancel_update_account_first_step;
      Button btCancelUpdateAccountFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (btCancelUpdateAccountFirstStep == null) {
        break missingId;
      }

      id = R.id.bt_enter_update_account_first_step;
      Button btEnterUpdateAccountFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (btEnterUpdateAccountFirstStep == null) {
        break missingId;
      }

      // etFirstName is looked up before etLastName, so with both missing only et_first_name is
      // reported.
      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // The id constant is ivPlay, matching the camel-case id in the layout.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new UpdateAccountFirstStepBinding((ConstraintLayout) rootView,
          btCancelUpdateAccountFirstStep, btEnterUpdateAccountFirstStep, etFirstName, etLastName,
          helpButton, ivPlay, tvFirstName, tvLastName);
    }
    // For example, with tv_last_name absent the seven earlier lookups succeed, and the message
    // ends with :id/tv_last_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

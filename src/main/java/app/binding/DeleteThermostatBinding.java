/*
 * Binds the activity_delete_thermostat layout. inflate builds the tree and hands it to bind, which
 * resolves nine children by id, wraps the top_logo child in a TopLogoBinding and stores them all
 * in final fields. Lookup order decides which id is named when several are missing, because only
 * the first failure is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

/**
 * Holds the views of activity_delete_thermostat, including a ProgressLayout and a nested
 * TopLogoBinding. Every field is non-null once built.
 */
public final class DeleteThermostatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  /**
   * Filled from id guideline3_1, and bottomGuideline from guideline4_1, so renaming either id in
   * the layout means editing bind, not these fields.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Typed as TextView, so the view at help_button may be a TextView or any subclass such as
   * Button.
   */
  @NonNull
  public final TextView helpButton;

  /**
   * A ProgressLayout from the app's views package; if the view at progress_layout has another
   * type, the lookup fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TextView thermostatNameText;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final Guideline verticalGuideline1;

  /**
   * Argument order must mirror the return in bind, because three Guidelines and two TextViews
   * share types and a swap would still compile.
   */
  private DeleteThermostatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button deleteButton, @NonNull Guideline topGuideline,
      @NonNull Guideline bottomGuideline, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo,
      @NonNull TextView thermostatNameText, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.thermostatNameText = thermostatNameText;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the
    // inflated root, which is what bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_delete_thermostat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteThermostatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Breaking out of this block leaves id at the lookup that returned null, and the code after
    // the block names that id in its exception.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.guideline3_1;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.guideline4_1;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The nested bind runs before the last two lookups. A view missing inside the top bar is
      // reported by TopLogoBinding's own exception.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_thermostat_name;
      TextView thermostatNameText = ViewBindings.findChildViewById(rootView, id);
      if (thermostatNameText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new DeleteThermostatBinding((ConstraintLayout) rootView, cancelButton, deleteButton,
          topGuideline, bottomGuideline, helpButton, progressLayout, binding_topLogo,
          thermostatNameText, verticalGuideline1);
    }
    // Resolves the numeric id to its resource name for the message, so a missing help_button is
    // reported by name instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

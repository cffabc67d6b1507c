/*
 * Binds layout_review_dialog. inflate builds the dialog content, and bind finds its three choice
 * buttons, the prompt text and five plain View spacers, storing them as final fields. The spacers
 * are required just like the buttons, so dropping one from the layout makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class ReviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final Button remindLaterButton;

  @NonNull
  public final TextView reviewText;

  /**
   * The five spacer fields are typed as View, so bind accepts any view type at these ids; only
   * absence fails.
   */
  @NonNull
  public final View belowAgreeSpace;

  @NonNull
  public final View belowDisagreeSpace;

  @NonNull
  public final View belowQuestionSpace;

  @NonNull
  public final View contentSpace;

  @NonNull
  public final View titleSpace;

  /**
   * Parameter order must follow the return in bind; the compiler treats the five View parameters
   * as interchangeable, so a swap goes unnoticed.
   */
  private ReviewDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeButton,
      @NonNull Button disagreeButton, @NonNull Button remindLaterButton,
      @NonNull TextView reviewText, @NonNull View belowAgreeSpace, @NonNull View belowDisagreeSpace,
      @NonNull View belowQuestionSpace, @NonNull View contentSpace, @NonNull View titleSpace) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.remindLaterButton = remindLaterButton;
    this.reviewText = reviewText;
    this.belowAgreeSpace = belowAgreeSpace;
    this.belowDisagreeSpace = belowDisagreeSpace;
    this.belowQuestionSpace = belowQuestionSpace;
    this.contentSpace = contentSpace;
    this.titleSpace = titleSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, which bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.layout_review_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in a fixed order. If both v_below_question and v_title_review_dialog are
    // missing, only v_below_question is reported, because it is checked first.
    missingId: {
      id = R.id.b_agree_to_review;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.b_disagree_to_review;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.b_remind_later_to_review;
      Button remindLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (remindLaterButton == null) {
        break missingId;
      }

      id = R.id.tv_review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.v_below_agree_to_review;
      View belowAgreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (belowAgreeSpace == null) {
        break missingId;
      }

      id = R.id.v_below_disagree_to_review;
      View belowDisagreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (belowDisagreeSpace == null) {
        break missingId;
      }

      id = R.id.v_below_question;
      View belowQuestionSpace = ViewBindings.findChildViewById(rootView, id);
      if (belowQuestionSpace == null) {
        break missingId;
      }

      id = R.id.v_content_review_dialog;
      View contentSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      id = R.id.v_title_review_dialog;
      View titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      // Fails with ClassCastException if the dialog layout's root is not a ConstraintLayout.
      return new ReviewDialogBinding((ConstraintLayout) rootView, agreeButton, disagreeButton,
          remindLaterButton, reviewText, belowAgreeSpace, belowDisagreeSpace, belowQuestionSpace,
          contentSpace, titleSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

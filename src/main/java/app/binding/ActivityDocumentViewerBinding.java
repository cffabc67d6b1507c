/*
 * Gives callers typed references to the document-viewer layout's text view, done button and top
 * logo. The inflate overloads build R.layout.activity_document_viewer and delegate to bind. bind
 * resolves the three children in order and wraps top_logo in a TopLogoBinding before constructing
 * the instance.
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

import com.dalretix.bluelink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by bind with the root view itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView documentContent;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TopLogoBinding topLogo;

  private ActivityDocumentViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView documentContent,
      @NonNull Button doneButton, @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.layout = layout;
    this.documentContent = documentContent;
    this.doneButton = doneButton;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment; the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document_viewer, parent, false);
    // When this is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentViewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before any
      // child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.document_viewer_content;
      TextView documentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentContent == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      return new ActivityDocumentViewerBinding((ConstraintLayout) rootView, layout, documentContent,
          doneButton, binding_topLogo);
    }
    // Example: document_viewer_content and done_button exist but top_logo does not, so id still
    // holds R.id.top_logo when the break lands here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

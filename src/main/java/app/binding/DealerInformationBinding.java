/*
 * Wraps the activity_dealer_information layout in an object whose final fields hold its buttons,
 * the editable dealer contact fields with their labels, guidelines, a progress view and a nested
 * top logo binding. Both inflate overloads end in bind. bind resolves each child by id in a fixed
 * order, stops at the first absent one and reports it by resource name in a NullPointerException.
 * topLogo is resolved in two steps: its root view is found here, then TopLogoBinding.bind resolves
 * the children inside it. Once built, the object only hands out what bind found and never queries
 * the layout again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class DealerInformationBinding implements ViewBinding {
  /**
   * This is the inflated layout root that getRoot returns; it is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDealerInformationDone;

  @NonNull
  public final Button btDealerSmartDataReport;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btServiceDealerConnect;

  @NonNull
  public final Button btUpdateDealer;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline2_2;

  @NonNull
  public final Guideline guideline2_3;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Holds the result of TopLogoBinding.bind on the top_logo view rather than the view itself.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  /**
   * Email, name, phone and website are held as EditText, and each is paired with a separate label
   * TextView.
   */
  @NonNull
  public final EditText tvDealerEmail;

  @NonNull
  public final TextView tvDealerEmailLabel;

  @NonNull
  public final EditText tvDealerName;

  @NonNull
  public final TextView tvDealerNameLabel;

  @NonNull
  public final EditText tvDealerPhone;

  @NonNull
  public final TextView tvDealerPhoneLabel;

  @NonNull
  public final EditText tvDealerWebsite;

  @NonNull
  public final TextView tvDealerWebsiteLabel;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * The constructor is private, so instances come only from bind, which passes every argument only
   * after finding it non-null.
   */
  private DealerInformationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btDealerInformationDone, @NonNull Button btDealerSmartDataReport,
      @NonNull Button btSave, @NonNull Button btServiceDealerConnect,
      @NonNull Button btUpdateDealer, @NonNull Guideline guideline14,
      @NonNull Guideline guideline2_2, @NonNull Guideline guideline2_3,
      @NonNull TextView helpButton, @NonNull ProgressLayout progressLayout,
      @NonNull TopLogoBinding topLogo, @NonNull EditText tvDealerEmail,
      @NonNull TextView tvDealerEmailLabel, @NonNull EditText tvDealerName,
      @NonNull TextView tvDealerNameLabel, @NonNull EditText tvDealerPhone,
      @NonNull TextView tvDealerPhoneLabel, @NonNull EditText tvDealerWebsite,
      @NonNull TextView tvDealerWebsiteLabel, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDealerInformationDone = btDealerInformationDone;
    this.btDealerSmartDataReport = btDealerSmartDataReport;
    this.btSave = btSave;
    this.btServiceDealerConnect = btServiceDealerConnect;
    this.btUpdateDealer = btUpdateDealer;
    this.guideline14 = guideline14;
    this.guideline2_2 = guideline2_2;
    this.guideline2_3 = guideline2_3;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.tvDealerEmail = tvDealerEmail;
    this.tvDealerEmailLabel = tvDealerEmailLabel;
    this.tvDealerName = tvDealerName;
    this.tvDealerNameLabel = tvDealerNameLabel;
    this.tvDealerPhone = tvDealerPhone;
    this.tvDealerPhoneLabel = tvDealerPhoneLabel;
    this.tvDealerWebsite = tvDealerWebsite;
    this.tvDealerWebsiteLabel = tvDealerWebsiteLabel;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, and bind must
    // receive that root; the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_dealer_information, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerInformationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and the chain stops at the first absent view. For
      // example, with bt_cancel and bt_save both missing, only bt_cancel is reported and bt_save
      // is never checked.
      id = R.id.bt_cancel;
      // findChildViewById returns the type inferred from the variable, so a view with this id but
      // another class throws ClassCastException here instead of leading to the named-id error.
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_dealer_information_done;
      Button btDealerInformationDone = ViewBindings.findChildViewById(rootView, id);
      if (btDealerInformationDone == null) {
        break missingId;
      }

      id = R.id.bt_dealer_smart_data_report;
      Button btDealerSmartDataReport = ViewBindings.findChildViewById(rootView, id);
      if (btDealerSmartDataReport == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.bt_service_dealer_connect;
      Button btServiceDealerConnect = ViewBindings.findChildViewById(rootView, id);
      if (btServiceDealerConnect == null) {
        break missingId;
      }

      id = R.id.bt_update_dealer;
      Button btUpdateDealer = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateDealer == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline2_2;
      Guideline guideline2_2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2_2 == null) {
        break missingId;
      }

      id = R.id.guideline2_3;
      Guideline guideline2_3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2_3 == null) {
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
      // Kept as a plain View because only its presence matters here; the nested bind below
      // resolves what lies inside it.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // TopLogoBinding.bind checks the children of the included layout. A child missing there fails
      // inside that call, so the failure is not reported through this method's message.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_dealer_email;
      EditText tvDealerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerEmail == null) {
        break missingId;
      }

      id = R.id.tv_dealer_email_label;
      TextView tvDealerEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_dealer_name;
      EditText tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tv_dealer_name_label;
      TextView tvDealerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_dealer_phone;
      EditText tvDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerPhone == null) {
        break missingId;
      }

      id = R.id.tv_dealer_phone_label;
      TextView tvDealerPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_dealer_website;
      EditText tvDealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerWebsite == null) {
        break missingId;
      }

      id = R.id.tv_dealer_website_label;
      TextView tvDealerWebsiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerWebsiteLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // This point is reached only when all 22 lookups succeeded. A root other than
      // ConstraintLayout throws ClassCastException even though every child was found.
      return new DealerInformationBinding((ConstraintLayout) rootView, btCancel,
          btDealerInformationDone, btDealerSmartDataReport, btSave, btServiceDealerConnect,
          btUpdateDealer, guideline14, guideline2_2, guideline2_3, helpButton, progressLayout,
          binding_topLogo, tvDealerEmail, tvDealerEmailLabel, tvDealerName, tvDealerNameLabel,
          tvDealerPhone, tvDealerPhoneLabel, tvDealerWebsite, tvDealerWebsiteLabel,
          verticalGuideline1, verticalGuideline2);
    }
    // Reached only through a break. getResourceName turns the last stored id into its full
    // resource name, so a missing save button yields a message ending in id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

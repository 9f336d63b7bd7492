/*
 * Exposes the header_job_detail2 layout, a ConstraintLayout root with many children, as one object
 * of final, typed fields. The inflate overloads create the tree and pass its root to bind. Bind
 * resolves each child by id in a fixed order, wraps the auth, company and service includes in
 * their own binding classes, and then passes every result to the private constructor. The first
 * lookup that returns null abandons the whole bind and throws a NullPointerException naming that
 * id, so no partly filled instance is ever returned.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;
import com.zendetor.job.widget.ad.AdView;

/**
 * Holds only references. Showing data, listening to clicks and driving the map all happen outside
 * this class, on the views it exposes.
 */
public final class HeaderJobDetail2Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AdView ad;

  /**
   * auth, company and service hold bindings for included layouts rather than the included views.
   * Each one is built in bind from the view that its include id resolved to.
   */
  @androidx.annotation.NonNull
  public final ItemLabelAuthBinding auth;

  @androidx.annotation.NonNull
  public final CardView cardView;

  @androidx.annotation.NonNull
  public final ItemLabelCompanyBinding company;

  @androidx.annotation.NonNull
  public final ConstraintLayout cslJobAlert;

  @androidx.annotation.NonNull
  public final ConstraintLayout cslJobCompany;

  /**
   * Guideline views draw nothing and serve as positioning references inside the ConstraintLayout.
   * They are still required by bind like any other child.
   */
  @androidx.annotation.NonNull
  public final Guideline guideline;

  @androidx.annotation.NonNull
  public final Guideline guideline2;

  @androidx.annotation.NonNull
  public final ImageView ivJobAlert;

  @androidx.annotation.NonNull
  public final ImageView ivJobCompanyLmore;

  @androidx.annotation.NonNull
  public final ImageView ivJobCompanyLogo;

  @androidx.annotation.NonNull
  public final ImageView ivJobContentAll;

  @androidx.annotation.NonNull
  public final ImageView ivJobLoc;

  /**
   * The jobLine fields exist only for numbers 1, 2, 3, 6 and 7, matching exactly the ids that bind
   * looks up.
   */
  @androidx.annotation.NonNull
  public final ImageView jobLine1;

  @androidx.annotation.NonNull
  public final ImageView jobLine2;

  @androidx.annotation.NonNull
  public final ImageView jobLine3;

  @androidx.annotation.NonNull
  public final ImageView jobLine6;

  @androidx.annotation.NonNull
  public final ImageView jobLine7;

  @androidx.annotation.NonNull
  public final LabelsView lvWelfare;

  /**
   * The map view is only looked up here. This class forwards no lifecycle or state calls to it, so
   * any such calls the map needs have to come from the owner of this binding.
   */
  @androidx.annotation.NonNull
  public final MapView mapView;

  @androidx.annotation.NonNull
  public final ItemLabelServiceBinding service;

  @androidx.annotation.NonNull
  public final TextView tvJobAddress;

  @androidx.annotation.NonNull
  public final TextView tvJobAddressTitle;

  @androidx.annotation.NonNull
  public final TextView tvJobAlert;

  @androidx.annotation.NonNull
  public final TextView tvJobAlertTitle;

  @androidx.annotation.NonNull
  public final TextView tvJobCompanyInfo;

  @androidx.annotation.NonNull
  public final TextView tvJobCompanyName;

  @androidx.annotation.NonNull
  public final TextView tvJobContent;

  @androidx.annotation.NonNull
  public final TextView tvJobContentAll;

  @androidx.annotation.NonNull
  public final TextView tvJobContentTitle;

  @androidx.annotation.NonNull
  public final TextView tvJobInfo;

  @androidx.annotation.NonNull
  public final TextView tvJobInterestTitle;

  @androidx.annotation.NonNull
  public final TextView tvJobName;

  @androidx.annotation.NonNull
  public final TextView tvJobSalary;

  /**
   * Receives every view already resolved and non-null. Many parameters share a type, so the
   * argument order in bind must match this list exactly: swapping two TextViews would still
   * compile but would wire the wrong view to a field.
   */
  private HeaderJobDetail2Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AdView ad, @androidx.annotation.NonNull ItemLabelAuthBinding auth,
      @androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull ItemLabelCompanyBinding company,
      @androidx.annotation.NonNull ConstraintLayout cslJobAlert,
      @androidx.annotation.NonNull ConstraintLayout cslJobCompany,
      @androidx.annotation.NonNull Guideline guideline, @androidx.annotation.NonNull Guideline guideline2,
      @androidx.annotation.NonNull ImageView ivJobAlert, @androidx.annotation.NonNull ImageView ivJobCompanyLmore,
      @androidx.annotation.NonNull ImageView ivJobCompanyLogo,
      @androidx.annotation.NonNull ImageView ivJobContentAll, @androidx.annotation.NonNull ImageView ivJobLoc,
      @androidx.annotation.NonNull ImageView jobLine1, @androidx.annotation.NonNull ImageView jobLine2,
      @androidx.annotation.NonNull ImageView jobLine3, @androidx.annotation.NonNull ImageView jobLine6,
      @androidx.annotation.NonNull ImageView jobLine7, @androidx.annotation.NonNull LabelsView lvWelfare,
      @androidx.annotation.NonNull MapView mapView, @androidx.annotation.NonNull ItemLabelServiceBinding service,
      @androidx.annotation.NonNull TextView tvJobAddress, @androidx.annotation.NonNull TextView tvJobAddressTitle,
      @androidx.annotation.NonNull TextView tvJobAlert, @androidx.annotation.NonNull TextView tvJobAlertTitle,
      @androidx.annotation.NonNull TextView tvJobCompanyInfo, @androidx.annotation.NonNull TextView tvJobCompanyName,
      @androidx.annotation.NonNull TextView tvJobContent, @androidx.annotation.NonNull TextView tvJobContentAll,
      @androidx.annotation.NonNull TextView tvJobContentTitle, @androidx.annotation.NonNull TextView tvJobInfo,
      @androidx.annotation.NonNull TextView tvJobInterestTitle, @androidx.annotation.NonNull TextView tvJobName,
      @androidx.annotation.NonNull TextView tvJobSalary) {
    this.rootView = rootView;
    this.ad = ad;
    this.auth = auth;
    this.cardView = cardView;
    this.company = company;
    this.cslJobAlert = cslJobAlert;
    this.cslJobCompany = cslJobCompany;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivJobAlert = ivJobAlert;
    this.ivJobCompanyLmore = ivJobCompanyLmore;
    this.ivJobCompanyLogo = ivJobCompanyLogo;
    this.ivJobContentAll = ivJobContentAll;
    this.ivJobLoc = ivJobLoc;
    this.jobLine1 = jobLine1;
    this.jobLine2 = jobLine2;
    this.jobLine3 = jobLine3;
    this.jobLine6 = jobLine6;
    this.jobLine7 = jobLine7;
    this.lvWelfare = lvWelfare;
    this.mapView = mapView;
    this.service = service;
    this.tvJobAddress = tvJobAddress;
    this.tvJobAddressTitle = tvJobAddressTitle;
    this.tvJobAlert = tvJobAlert;
    this.tvJobAlertTitle = tvJobAlertTitle;
    this.tvJobCompanyInfo = tvJobCompanyInfo;
    this.tvJobCompanyName = tvJobCompanyName;
    this.tvJobContent = tvJobContent;
    this.tvJobContentAll = tvJobContentAll;
    this.tvJobContentTitle = tvJobContentTitle;
    this.tvJobInfo = tvJobInfo;
    this.tvJobInterestTitle = tvJobInterestTitle;
    this.tvJobName = tvJobName;
    this.tvJobSalary = tvJobSalary;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the freshly inflated root when the object
   * was made through inflate.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HeaderJobDetail2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Builds a detached tree with no container to take layout parameters from. The caller adds
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HeaderJobDetail2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; attach is passed as false so that the
    // call returns the new root instead of parent, which bind needs.
    View root = inflater.inflate(R.layout.header_job_detail2, parent, false);
    // Adds the root manually only on request, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HeaderJobDetail2Binding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks here, skipping the constructor call. Control then
    // reaches the shared error path with id holding the id that failed.
    missingId: {
      // Checks run in field order. If both ad and tv_job_salary were missing, only ad would be
      // named, because the first break ends the search.
      id = R.id.ad;
      AdView ad = rootView.findViewById(id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.auth;
      // An include is found as a plain View by its include id, and only after the null check is it
      // handed to the nested binding. A missing include is therefore reported under its own id,
      // auth, like any other view.
      View auth = rootView.findViewById(id);
      if (auth == null) {
        break missingId;
      }
      ItemLabelAuthBinding binding_auth = ItemLabelAuthBinding.bind(auth);

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.company;
      View company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }
      // Same pattern as auth: a null check on the include view first, then the nested bind on the
      // found view.
      ItemLabelCompanyBinding binding_company = ItemLabelCompanyBinding.bind(company);

      id = R.id.csl_job_alert;
      ConstraintLayout cslJobAlert = rootView.findViewById(id);
      if (cslJobAlert == null) {
        break missingId;
      }

      id = R.id.csl_job_company;
      ConstraintLayout cslJobCompany = rootView.findViewById(id);
      if (cslJobCompany == null) {
        break missingId;
      }

      // Guideline lookups fail just like visible views do, so removing a guideline from the layout
      // breaks bind even though nothing on screen depends on its field.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_job_alert;
      ImageView ivJobAlert = rootView.findViewById(id);
      if (ivJobAlert == null) {
        break missingId;
      }

      id = R.id.iv_job_company_lmore;
      ImageView ivJobCompanyLmore = rootView.findViewById(id);
      if (ivJobCompanyLmore == null) {
        break missingId;
      }

      id = R.id.iv_job_company_logo;
      ImageView ivJobCompanyLogo = rootView.findViewById(id);
      if (ivJobCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_job_content_all;
      ImageView ivJobContentAll = rootView.findViewById(id);
      if (ivJobContentAll == null) {
        break missingId;
      }

      id = R.id.iv_job_loc;
      ImageView ivJobLoc = rootView.findViewById(id);
      if (ivJobLoc == null) {
        break missingId;
      }

      id = R.id.job_line1;
      ImageView jobLine1 = rootView.findViewById(id);
      if (jobLine1 == null) {
        break missingId;
      }

      id = R.id.job_line2;
      ImageView jobLine2 = rootView.findViewById(id);
      if (jobLine2 == null) {
        break missingId;
      }

      id = R.id.job_line3;
      ImageView jobLine3 = rootView.findViewById(id);
      if (jobLine3 == null) {
        break missingId;
      }

      id = R.id.job_line6;
      ImageView jobLine6 = rootView.findViewById(id);
      if (jobLine6 == null) {
        break missingId;
      }

      id = R.id.job_line7;
      ImageView jobLine7 = rootView.findViewById(id);
      if (jobLine7 == null) {
        break missingId;
      }

      id = R.id.lv_welfare;
      // The lookup is typed by assignment, so a view with this id of another class would throw
      // ClassCastException here rather than take the null path.
      LabelsView lvWelfare = rootView.findViewById(id);
      if (lvWelfare == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Lookup only: the map is not created or started here, and no calls are made to it.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.service;
      View service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }
      // The service include gets its nested binding here, the last of the three includes, in the
      // same order as in the field list.
      ItemLabelServiceBinding binding_service = ItemLabelServiceBinding.bind(service);

      id = R.id.tv_job_address;
      TextView tvJobAddress = rootView.findViewById(id);
      if (tvJobAddress == null) {
        break missingId;
      }

      id = R.id.tv_job_address_title;
      TextView tvJobAddressTitle = rootView.findViewById(id);
      if (tvJobAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_job_alert;
      TextView tvJobAlert = rootView.findViewById(id);
      if (tvJobAlert == null) {
        break missingId;
      }

      id = R.id.tv_job_alert_title;
      TextView tvJobAlertTitle = rootView.findViewById(id);
      if (tvJobAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_job_company_info;
      TextView tvJobCompanyInfo = rootView.findViewById(id);
      if (tvJobCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_job_company_name;
      TextView tvJobCompanyName = rootView.findViewById(id);
      if (tvJobCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_job_content;
      TextView tvJobContent = rootView.findViewById(id);
      if (tvJobContent == null) {
        break missingId;
      }

      id = R.id.tv_job_content_all;
      TextView tvJobContentAll = rootView.findViewById(id);
      if (tvJobContentAll == null) {
        break missingId;
      }

      id = R.id.tv_job_content_title;
      TextView tvJobContentTitle = rootView.findViewById(id);
      if (tvJobContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_job_info;
      TextView tvJobInfo = rootView.findViewById(id);
      if (tvJobInfo == null) {
        break missingId;
      }

      id = R.id.tv_job_interest_title;
      TextView tvJobInterestTitle = rootView.findViewById(id);
      if (tvJobInterestTitle == null) {
        break missingId;
      }

      id = R.id.tv_job_name;
      TextView tvJobName = rootView.findViewById(id);
      if (tvJobName == null) {
        break missingId;
      }

      // Last check. Reaching the constructor means that every lookup above returned non-null.
      id = R.id.tv_job_salary;
      TextView tvJobSalary = rootView.findViewById(id);
      if (tvJobSalary == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other class throws
      // ClassCastException even when every child was found. Arguments follow the constructor's
      // parameter order, with the nested bindings passed in place of the include views.
      return new HeaderJobDetail2Binding((ConstraintLayout) rootView, ad, binding_auth, cardView,
          binding_company, cslJobAlert, cslJobCompany, guideline, guideline2, ivJobAlert,
          ivJobCompanyLmore, ivJobCompanyLogo, ivJobContentAll, ivJobLoc, jobLine1, jobLine2,
          jobLine3, jobLine6, jobLine7, lvWelfare, mapView, binding_service, tvJobAddress,
          tvJobAddressTitle, tvJobAlert, tvJobAlertTitle, tvJobCompanyInfo, tvJobCompanyName,
          tvJobContent, tvJobContentAll, tvJobContentTitle, tvJobInfo, tvJobInterestTitle,
          tvJobName, tvJobSalary);
    }
    // The error path runs only after a break. Worked case: if tv_job_name is absent, id equals
    // R.id.tv_job_name, and the message ends with its full resource name, in the form
    // package:id/tv_job_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the views of the activity_network_info layout to typed, final fields so callers can use
 * them without looking up IDs themselves. The path is inflate with one argument, then inflate with
 * a parent, which builds the view tree and hands its root to bind. bind finds each required child
 * by resource ID and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. Only when every lookup succeeds does bind call the constructor, which
 * copies the found views into fields that never change afterwards.
 */
package app.networkinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.open.wifi.freewificonnect.R;

/**
 * Each instance wraps one inflated view tree, and its fields are fixed when it is built, so
 * binding the same root again creates a new object rather than updating this one.
 */
public final class NetworkInfoBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout, so the layout's top
   * element must be of that class.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout constraintInfo1;

  public final ConstraintLayout constraintInfo2;

  public final ConstraintLayout constraintInfo3;

  public final ConstraintLayout constraintStatus;

  public final Guideline guideline;

  /**
   * Despite the name, this is filled from the ID imgback and is typed as a ConstraintLayout, not
   * an image view.
   */
  public final ConstraintLayout imgBack;

  public final ProgressBar progressLoad;

  /**
   * The RelativeLayout fields are filled from IDs named rltv followed by the field's number, so
   * relativeLayout101 comes from rltv101 and relativeLayout71 from rltv71.
   */
  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout10;

  public final RelativeLayout relativeLayout101;

  public final RelativeLayout relativeLayout11;

  public final RelativeLayout relativeLayout12;

  public final RelativeLayout relativeLayout13;

  public final RelativeLayout relativeLayout14;

  public final RelativeLayout relativeLayout15;

  public final RelativeLayout relativeLayout16;

  public final RelativeLayout relativeLayout17;

  public final RelativeLayout relativeLayout18;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout relativeLayout3;

  public final RelativeLayout relativeLayout4;

  public final RelativeLayout relativeLayout5;

  public final RelativeLayout relativeLayout6;

  public final RelativeLayout relativeLayout7;

  public final RelativeLayout relativeLayout71;

  public final RelativeLayout relativeLayout8;

  public final RelativeLayout relativeLayout9;

  /**
   * Filled from the ID scroll1, not from an ID named after the field.
   */
  public final ScrollView scrollView;

  public final ConstraintLayout toolBar;

  public final TextView txtAlertWifiInfo;

  /**
   * Filled from the ID txtBSSID; the difference in letter case between field and ID is deliberate
   * in the lookup and must stay in step with the layout.
   */
  public final TextView txtBssid;

  public final TextView txtBroadCast;

  public final TextView txtCity;

  public final TextView txtCountry;

  public final TextView txtDns1;

  public final TextView txtDns2;

  public final TextView txtFrequency;

  public final TextView txtGateway;

  public final TextView txtIpAddress;

  public final TextView txtLease;

  public final TextView txtLinkSpeed;

  public final TextView txtMacAddress;

  public final TextView txtNetWorkName;

  public final TextView txtNetworkId;

  public final TextView txtSecurity;

  public final TextView txtServerAddress;

  public final TextView txtSignal;

  public final TextView txtSsid;

  public final TextView txtStatus;

  public final TextView txtSubnetMask;

  public final TextView txtTimeZone;

  /**
   * Filled from txtTitleMoreDet, and the next field from txtTitleNetDet, so renaming either field
   * does not change which ID is looked up.
   */
  public final TextView txtTitleMoreDetail;

  public final TextView txtTitleNetDetail;

  /**
   * Filled from the ID txthost in lower case; it is the last parameter of the constructor and the
   * last view bind looks for.
   */
  public final TextView txtHost;

  /**
   * Stores the references exactly as given and checks none of them, so only views that come
   * through bind are known to be present; a direct call with nulls builds an object whose fields
   * are null.
   */
  public NetworkInfoBinding(ConstraintLayout rootView,
      ConstraintLayout constraintInfo1, ConstraintLayout constraintInfo2,
      ConstraintLayout constraintInfo3, ConstraintLayout constraintStatus,
      Guideline guideline, ConstraintLayout imgBack,
      ProgressBar progressLoad, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout10, RelativeLayout relativeLayout101,
      RelativeLayout relativeLayout11, RelativeLayout relativeLayout12,
      RelativeLayout relativeLayout13, RelativeLayout relativeLayout14,
      RelativeLayout relativeLayout15, RelativeLayout relativeLayout16,
      RelativeLayout relativeLayout17, RelativeLayout relativeLayout18,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4, RelativeLayout relativeLayout5,
      RelativeLayout relativeLayout6, RelativeLayout relativeLayout7,
      RelativeLayout relativeLayout71, RelativeLayout relativeLayout8,
      RelativeLayout relativeLayout9, ScrollView scrollView,
      ConstraintLayout toolBar, TextView txtAlertWifiInfo,
      TextView txtBssid, TextView txtBroadCast, TextView txtCity,
      TextView txtCountry, TextView txtDns1, TextView txtDns2,
      TextView txtFrequency, TextView txtGateway, TextView txtIpAddress,
      TextView txtLease, TextView txtLinkSpeed, TextView txtMacAddress,
      TextView txtNetWorkName, TextView txtNetworkId,
      TextView txtSecurity, TextView txtServerAddress,
      TextView txtSignal, TextView txtSsid, TextView txtStatus,
      TextView txtSubnetMask, TextView txtTimeZone,
      TextView txtTitleMoreDetail, TextView txtTitleNetDetail,
      TextView txtHost) {
    // Many parameters share a type, so the constructor call in bind must list its arguments in
    // this same order; swapping two RelativeLayout or TextView arguments still compiles but binds
    // a field to the wrong view.
    this.rootView = rootView;
    this.constraintInfo1 = constraintInfo1;
    this.constraintInfo2 = constraintInfo2;
    this.constraintInfo3 = constraintInfo3;
    this.constraintStatus = constraintStatus;
    this.guideline = guideline;
    this.imgBack = imgBack;
    this.progressLoad = progressLoad;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout101 = relativeLayout101;
    this.relativeLayout11 = relativeLayout11;
    this.relativeLayout12 = relativeLayout12;
    this.relativeLayout13 = relativeLayout13;
    this.relativeLayout14 = relativeLayout14;
    this.relativeLayout15 = relativeLayout15;
    this.relativeLayout16 = relativeLayout16;
    this.relativeLayout17 = relativeLayout17;
    this.relativeLayout18 = relativeLayout18;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout71 = relativeLayout71;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.txtAlertWifiInfo = txtAlertWifiInfo;
    this.txtBssid = txtBssid;
    this.txtBroadCast = txtBroadCast;
    this.txtCity = txtCity;
    this.txtCountry = txtCountry;
    this.txtDns1 = txtDns1;
    this.txtDns2 = txtDns2;
    this.txtFrequency = txtFrequency;
    this.txtGateway = txtGateway;
    this.txtIpAddress = txtIpAddress;
    this.txtLease = txtLease;
    this.txtLinkSpeed = txtLinkSpeed;
    this.txtMacAddress = txtMacAddress;
    this.txtNetWorkName = txtNetWorkName;
    this.txtNetworkId = txtNetworkId;
    this.txtSecurity = txtSecurity;
    this.txtServerAddress = txtServerAddress;
    this.txtSignal = txtSignal;
    this.txtSsid = txtSsid;
    this.txtStatus = txtStatus;
    this.txtSubnetMask = txtSubnetMask;
    this.txtTimeZone = txtTimeZone;
    this.txtTitleMoreDetail = txtTitleMoreDetail;
    this.txtTitleNetDetail = txtTitleNetDetail;
    this.txtHost = txtHost;
  }

  /**
   * Returns the root that bind was given, so a caller shows or attaches this view and not a fresh
   * inflation of the layout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes in the XML are not turned into
   * layout params, because LayoutInflater has no parent to create them from.
   */
  public static NetworkInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since the parent is used directly
   * to add the view.
   */
  public static NetworkInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is wanted, because inflating
    // with true would return the parent instead of the layout's root, and bind must receive the
    // root itself.
    View root = inflater.inflate(R.layout.activity_network_info, parent, false);
    // Attaching by hand after inflation keeps the returned root as the layout's own top view while
    // still letting the parent, when given, supply layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every field except rootView as a descendant of rootView, in a fixed order, and either
   * returns a complete binding or throws; no partly filled instance is ever returned.
   */
  public static NetworkInfoBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names exactly the
    // view that was not found.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // below, without nested ifs or a flag.
    missingId: {
      id = R.id.constraintInfo1;
      // findChildViewById returns null when no descendant carries the ID; the result is cast to
      // the declared type on assignment, so a view of another class under this ID fails with
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout constraintInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintInfo1 == null) {
        break missingId;
      }

      id = R.id.constraintInfo2;
      ConstraintLayout constraintInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintInfo2 == null) {
        break missingId;
      }

      id = R.id.constraintInfo3;
      ConstraintLayout constraintInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintInfo3 == null) {
        break missingId;
      }

      id = R.id.constraintStatus;
      ConstraintLayout constraintStatus = ViewBindings.findChildViewById(rootView, id);
      if (constraintStatus == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The ID is imgback in lower case, matching the layout rather than the field name.
      id = R.id.imgback;
      ConstraintLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressLoad == null) {
        break missingId;
      }

      // The rltv lookups run in text order of their names, not numeric order, so if both rltv2 and
      // rltv10 were absent the error would name rltv10, because it is checked earlier.
      id = R.id.rltv1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.rltv10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.rltv101;
      RelativeLayout relativeLayout101 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout101 == null) {
        break missingId;
      }

      id = R.id.rltv11;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = R.id.rltv12;
      RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout12 == null) {
        break missingId;
      }

      id = R.id.rltv13;
      RelativeLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      id = R.id.rltv14;
      RelativeLayout relativeLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout14 == null) {
        break missingId;
      }

      id = R.id.rltv15;
      RelativeLayout relativeLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout15 == null) {
        break missingId;
      }

      id = R.id.rltv16;
      RelativeLayout relativeLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout16 == null) {
        break missingId;
      }

      id = R.id.rltv17;
      RelativeLayout relativeLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout17 == null) {
        break missingId;
      }

      id = R.id.rltv18;
      RelativeLayout relativeLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout18 == null) {
        break missingId;
      }

      id = R.id.rltv2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rltv3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.rltv4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.rltv5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.rltv6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.rltv7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      // rltv71 is checked between rltv7 and rltv8, following the same text ordering as the other
      // rltv IDs.
      id = R.id.rltv71;
      RelativeLayout relativeLayout71 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout71 == null) {
        break missingId;
      }

      id = R.id.rltv8;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = R.id.rltv9;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      // The scroll view is located by scroll1; only the first absent view in this sequence is ever
      // reported, even if several are missing.
      id = R.id.scroll1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // From here on, each lookup fills a TextView, and as with the layouts above, a view with one
      // of these IDs that is not a TextView fails at the cast.
      id = R.id.txtAlertWifiInfo;
      TextView txtAlertWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertWifiInfo == null) {
        break missingId;
      }

      id = R.id.txtBSSID;
      TextView txtBssid = ViewBindings.findChildViewById(rootView, id);
      if (txtBssid == null) {
        break missingId;
      }

      id = R.id.txtBroadCast;
      TextView txtBroadCast = ViewBindings.findChildViewById(rootView, id);
      if (txtBroadCast == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      // The IDs txtDNS1 and txtDNS2 use upper case while their fields are txtDns1 and txtDns2.
      id = R.id.txtDNS1;
      TextView txtDns1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDns1 == null) {
        break missingId;
      }

      id = R.id.txtDNS2;
      TextView txtDns2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDns2 == null) {
        break missingId;
      }

      id = R.id.txtFrequency;
      TextView txtFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtFrequency == null) {
        break missingId;
      }

      id = R.id.txtGateway;
      TextView txtGateway = ViewBindings.findChildViewById(rootView, id);
      if (txtGateway == null) {
        break missingId;
      }

      id = R.id.txtIpAddress;
      TextView txtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txtLease;
      TextView txtLease = ViewBindings.findChildViewById(rootView, id);
      if (txtLease == null) {
        break missingId;
      }

      id = R.id.txtLinkSpeed;
      TextView txtLinkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkSpeed == null) {
        break missingId;
      }

      id = R.id.txtMacAddress;
      TextView txtMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtMacAddress == null) {
        break missingId;
      }

      id = R.id.txtNetWorkName;
      TextView txtNetWorkName = ViewBindings.findChildViewById(rootView, id);
      if (txtNetWorkName == null) {
        break missingId;
      }

      id = R.id.txtNetworkId;
      TextView txtNetworkId = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkId == null) {
        break missingId;
      }

      id = R.id.txtSecurity;
      TextView txtSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtSecurity == null) {
        break missingId;
      }

      id = R.id.txtServerAddress;
      TextView txtServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtServerAddress == null) {
        break missingId;
      }

      id = R.id.txtSignal;
      TextView txtSignal = ViewBindings.findChildViewById(rootView, id);
      if (txtSignal == null) {
        break missingId;
      }

      id = R.id.txtSsid;
      TextView txtSsid = ViewBindings.findChildViewById(rootView, id);
      if (txtSsid == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtSubnetMask;
      TextView txtSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (txtSubnetMask == null) {
        break missingId;
      }

      id = R.id.txtTimeZone;
      TextView txtTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeZone == null) {
        break missingId;
      }

      id = R.id.txtTitleMoreDet;
      TextView txtTitleMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMoreDetail == null) {
        break missingId;
      }

      id = R.id.txtTitleNetDet;
      TextView txtTitleNetDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNetDetail == null) {
        break missingId;
      }

      // txthost is the final required view; reaching the next statement means every lookup above
      // returned a non-null view.
      id = R.id.txthost;
      TextView txtHost = ViewBindings.findChildViewById(rootView, id);
      if (txtHost == null) {
        break missingId;
      }

      // The cast of rootView happens only after all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new NetworkInfoBinding((ConstraintLayout) rootView, constraintInfo1, constraintInfo2,
          constraintInfo3, constraintStatus, guideline, imgBack, progressLoad, relativeLayout1,
          relativeLayout10, relativeLayout101, relativeLayout11, relativeLayout12, relativeLayout13,
          relativeLayout14, relativeLayout15, relativeLayout16, relativeLayout17, relativeLayout18,
          relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6,
          relativeLayout7, relativeLayout71, relativeLayout8, relativeLayout9, scrollView,
          toolBar, txtAlertWifiInfo, txtBssid, txtBroadCast, txtCity, txtCountry, txtDns1, txtDns2,
          txtFrequency, txtGateway, txtIpAddress, txtLease, txtLinkSpeed, txtMacAddress,
          txtNetWorkName, txtNetworkId, txtSecurity, txtServerAddress, txtSignal, txtSsid,
          txtStatus, txtSubnetMask, txtTimeZone, txtTitleMoreDetail, txtTitleNetDetail, txtHost);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, so a
    // missing txtCity yields a message ending in id/txtCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying that name, which callers see in place
    // of a binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the settings screen typed references to the views it needs from its layout, so callers do
 * not look each one up by id. The inflate methods build the view tree from the layout resource and
 * pass its root to bind. bind looks up each required child by id in a fixed order and, if all are
 * present, hands them to the private constructor. The first id that cannot be found stops the
 * lookups and raises an exception naming that id. The included menu layout is wrapped in its own
 * LayoutMenuBinding rather than kept as a plain view.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot. Every field
 * is final and set once in the constructor, so a binding always points at the single view tree it
 * was created from.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutAndAppInfo;

  @NonNull
  public final ShapeableImageView aboutAppInfoArrow;

  @NonNull
  public final LinearLayout aboutAppInfoCopyrightWarning;

  @NonNull
  public final LinearLayout aboutAppInfoHead;

  @NonNull
  public final TextView aboutAppInfoHeadLabel;

  @NonNull
  public final LinearLayout aboutAppInfoSection;

  @NonNull
  public final TextView aboutTheApp;

  @NonNull
  public final TextView aboutTheAppPrivacy;

  @NonNull
  public final TextView aboutTheAppTerms;

  @NonNull
  public final TextView appUpdatesLabel;

  @NonNull
  public final LinearLayout appUpdatesSection;

  @NonNull
  public final SwitchCompat appUpdatesSwitch;

  @NonNull
  public final TextView backupSyncLabel;

  @NonNull
  public final LinearLayout backupSyncSection;

  @NonNull
  public final SwitchCompat backupSyncSwitch;

  @NonNull
  public final TextView copyrightWarningParagraphOneText;

  @NonNull
  public final TextView copyrightWarningParagraphTwoText;

  @NonNull
  public final LinearLayout darkTheme;

  @NonNull
  public final SwitchCompat darkThemeSwitch;

  @NonNull
  public final TextView darkThemeText;

  @NonNull
  public final TextView dataUsageLabel;

  @NonNull
  public final LinearLayout dataUsageSection;

  @NonNull
  public final SwitchCompat dataUsageSwitch;

  /**
   * Holds a nested binding, not a view. Its root is the child with id layout_fab_menu, and the
   * included layout's own views are reached through this object.
   */
  @NonNull
  public final LayoutMenuBinding layoutFabMenu;

  @NonNull
  public final LinearLayout lightTheme;

  @NonNull
  public final SwitchCompat lightThemeSwitch;

  @NonNull
  public final TextView lightThemeText;

  /**
   * Not found by id. bind fills it by casting the root itself, so it is identical to the private
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView notificationsLabel;

  @NonNull
  public final LinearLayout notificationsSection;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final NestedScrollView scrollViewSettings;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final TextView supportFeedbackLabel;

  @NonNull
  public final LinearLayout supportFeedbackSection;

  @NonNull
  public final SwitchCompat supportFeedbackSwitch;

  @NonNull
  public final ShapeableImageView themeAppearanceArrow;

  @NonNull
  public final LinearLayout themeAppearanceHead;

  @NonNull
  public final TextView themeAppearanceHeadLabel;

  @NonNull
  public final LinearLayout themeAppearanceOptions;

  @NonNull
  public final LinearLayout themeAppearanceSection;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutAndAppInfo, @NonNull ShapeableImageView aboutAppInfoArrow,
      @NonNull LinearLayout aboutAppInfoCopyrightWarning, @NonNull LinearLayout aboutAppInfoHead,
      @NonNull TextView aboutAppInfoHeadLabel, @NonNull LinearLayout aboutAppInfoSection,
      @NonNull TextView aboutTheApp, @NonNull TextView aboutTheAppPrivacy,
      @NonNull TextView aboutTheAppTerms, @NonNull TextView appUpdatesLabel,
      @NonNull LinearLayout appUpdatesSection, @NonNull SwitchCompat appUpdatesSwitch,
      @NonNull TextView backupSyncLabel, @NonNull LinearLayout backupSyncSection,
      @NonNull SwitchCompat backupSyncSwitch, @NonNull TextView copyrightWarningParagraphOneText,
      @NonNull TextView copyrightWarningParagraphTwoText, @NonNull LinearLayout darkTheme,
      @NonNull SwitchCompat darkThemeSwitch, @NonNull TextView darkThemeText,
      @NonNull TextView dataUsageLabel, @NonNull LinearLayout dataUsageSection,
      @NonNull SwitchCompat dataUsageSwitch, @NonNull LayoutMenuBinding layoutFabMenu,
      @NonNull LinearLayout lightTheme, @NonNull SwitchCompat lightThemeSwitch,
      @NonNull TextView lightThemeText, @NonNull ConstraintLayout main,
      @NonNull TextView notificationsLabel, @NonNull LinearLayout notificationsSection,
      @NonNull SwitchCompat notificationsSwitch, @NonNull NestedScrollView scrollViewSettings,
      @NonNull LinearLayout settingsContainer, @NonNull TextView supportFeedbackLabel,
      @NonNull LinearLayout supportFeedbackSection, @NonNull SwitchCompat supportFeedbackSwitch,
      @NonNull ShapeableImageView themeAppearanceArrow, @NonNull LinearLayout themeAppearanceHead,
      @NonNull TextView themeAppearanceHeadLabel, @NonNull LinearLayout themeAppearanceOptions,
      @NonNull LinearLayout themeAppearanceSection) {
    // Only assigns. There are no null checks here, because bind has already checked each view
    // before calling.
    this.rootView = rootView;
    this.aboutAndAppInfo = aboutAndAppInfo;
    this.aboutAppInfoArrow = aboutAppInfoArrow;
    this.aboutAppInfoCopyrightWarning = aboutAppInfoCopyrightWarning;
    this.aboutAppInfoHead = aboutAppInfoHead;
    this.aboutAppInfoHeadLabel = aboutAppInfoHeadLabel;
    this.aboutAppInfoSection = aboutAppInfoSection;
    this.aboutTheApp = aboutTheApp;
    this.aboutTheAppPrivacy = aboutTheAppPrivacy;
    this.aboutTheAppTerms = aboutTheAppTerms;
    this.appUpdatesLabel = appUpdatesLabel;
    this.appUpdatesSection = appUpdatesSection;
    this.appUpdatesSwitch = appUpdatesSwitch;
    this.backupSyncLabel = backupSyncLabel;
    this.backupSyncSection = backupSyncSection;
    this.backupSyncSwitch = backupSyncSwitch;
    this.copyrightWarningParagraphOneText = copyrightWarningParagraphOneText;
    this.copyrightWarningParagraphTwoText = copyrightWarningParagraphTwoText;
    this.darkTheme = darkTheme;
    this.darkThemeSwitch = darkThemeSwitch;
    this.darkThemeText = darkThemeText;
    this.dataUsageLabel = dataUsageLabel;
    this.dataUsageSection = dataUsageSection;
    this.dataUsageSwitch = dataUsageSwitch;
    this.layoutFabMenu = layoutFabMenu;
    this.lightTheme = lightTheme;
    this.lightThemeSwitch = lightThemeSwitch;
    this.lightThemeText = lightThemeText;
    this.main = main;
    this.notificationsLabel = notificationsLabel;
    this.notificationsSection = notificationsSection;
    this.notificationsSwitch = notificationsSwitch;
    this.scrollViewSettings = scrollViewSettings;
    this.settingsContainer = settingsContainer;
    this.supportFeedbackLabel = supportFeedbackLabel;
    this.supportFeedbackSection = supportFeedbackSection;
    this.supportFeedbackSwitch = supportFeedbackSwitch;
    this.themeAppearanceArrow = themeAppearanceArrow;
    this.themeAppearanceHead = themeAppearanceHead;
    this.themeAppearanceHeadLabel = themeAppearanceHeadLabel;
    this.themeAppearanceOptions = themeAppearanceOptions;
    this.themeAppearanceSection = themeAppearanceSection;
  }

  /**
   * Returns the top ConstraintLayout of the inflated layout. This is the view to hand to
   * setContentView, or the one that was added to a parent when inflating with attachment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, LayoutInflater ignores the
    // root element's layout_* attributes, because there is no parent type to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked for it. With true,
    // LayoutInflater.inflate would return the parent instead of the layout's root, and bind needs
    // that root. The parent is still passed so the root gets layout params matching the parent's
    // type.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaches the root by hand after inflation. This is why parent must be non-null whenever
    // attachToParent is true: with a null parent the addView call would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached, if requested, before bind runs. A missing view therefore throws after
    // the root has already joined the parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of the settings layout, or a view tree with the same ids and
   * view classes. It never inflates anything itself, so it can also bind a tree that was inflated
   * elsewhere.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The labeled block gives every failed lookup a single exit. break missingId jumps past the
    // return to the code after the block, where id still holds the id that failed. Leaving the
    // block any other way is impossible, because its last statement returns.
    missingId: {
      id = R.id.about_and_app_info;
      // Each result is cast to the declared variable type through the generic return. A view that
      // exists under this id but has a different class would throw ClassCastException here rather
      // than take the missing-id path.
      LinearLayout aboutAndAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (aboutAndAppInfo == null) {
        // Lookups run in alphabetical order of field name, so only the first missing id in that
        // order is reported. For example, if dark_theme_switch and notifications_label were both
        // absent, the message would name dark_theme_switch.
        break missingId;
      }

      id = R.id.about_app_info_arrow;
      ShapeableImageView aboutAppInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppInfoArrow == null) {
        break missingId;
      }

      id = R.id.about_app_info_copyright_warning;
      LinearLayout aboutAppInfoCopyrightWarning = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppInfoCopyrightWarning == null) {
        break missingId;
      }

      id = R.id.about_app_info_head;
      LinearLayout aboutAppInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppInfoHead == null) {
        break missingId;
      }

      id = R.id.about_app_info_head_label;
      TextView aboutAppInfoHeadLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppInfoHeadLabel == null) {
        break missingId;
      }

      id = R.id.about_app_info_section;
      LinearLayout aboutAppInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppInfoSection == null) {
        break missingId;
      }

      id = R.id.about_the_app;
      TextView aboutTheApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutTheApp == null) {
        break missingId;
      }

      id = R.id.about_the_app_privacy;
      TextView aboutTheAppPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutTheAppPrivacy == null) {
        break missingId;
      }

      id = R.id.about_the_app_terms;
      TextView aboutTheAppTerms = ViewBindings.findChildViewById(rootView, id);
      if (aboutTheAppTerms == null) {
        break missingId;
      }

      id = R.id.app_updates_label;
      TextView appUpdatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (appUpdatesLabel == null) {
        break missingId;
      }

      id = R.id.app_updates_section;
      LinearLayout appUpdatesSection = ViewBindings.findChildViewById(rootView, id);
      if (appUpdatesSection == null) {
        break missingId;
      }

      id = R.id.app_updates_switch;
      SwitchCompat appUpdatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appUpdatesSwitch == null) {
        break missingId;
      }

      id = R.id.backup_sync_label;
      TextView backupSyncLabel = ViewBindings.findChildViewById(rootView, id);
      if (backupSyncLabel == null) {
        break missingId;
      }

      id = R.id.backup_sync_section;
      LinearLayout backupSyncSection = ViewBindings.findChildViewById(rootView, id);
      if (backupSyncSection == null) {
        break missingId;
      }

      id = R.id.backup_sync_switch;
      SwitchCompat backupSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backupSyncSwitch == null) {
        break missingId;
      }

      id = R.id.copyright_warning_paragraph_one_text;
      TextView copyrightWarningParagraphOneText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightWarningParagraphOneText == null) {
        break missingId;
      }

      id = R.id.copyright_warning_paragraph_two_text;
      TextView copyrightWarningParagraphTwoText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightWarningParagraphTwoText == null) {
        break missingId;
      }

      id = R.id.dark_theme;
      LinearLayout darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.dark_theme_switch;
      SwitchCompat darkThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeSwitch == null) {
        break missingId;
      }

      id = R.id.dark_theme_text;
      TextView darkThemeText = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeText == null) {
        break missingId;
      }

      id = R.id.data_usage_label;
      TextView dataUsageLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageLabel == null) {
        break missingId;
      }

      id = R.id.data_usage_section;
      LinearLayout dataUsageSection = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageSection == null) {
        break missingId;
      }

      id = R.id.data_usage_switch;
      SwitchCompat dataUsageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageSwitch == null) {
        break missingId;
      }

      // The included menu is looked up as a plain View, because its concrete class is never needed
      // here. It is checked for null like the others before being wrapped.
      id = R.id.layout_fab_menu;
      View layoutFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabMenu == null) {
        break missingId;
      }
      // The wrapping happens in the middle of the sequence. If a later lookup fails, this nested
      // binding is simply dropped along with the other locals.
      LayoutMenuBinding binding_layoutFabMenu = LayoutMenuBinding.bind(layoutFabMenu);

      id = R.id.light_theme;
      LinearLayout lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }

      id = R.id.light_theme_switch;
      SwitchCompat lightThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeSwitch == null) {
        break missingId;
      }

      id = R.id.light_theme_text;
      TextView lightThemeText = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeText == null) {
        break missingId;
      }

      // No lookup is done for main; the root itself is cast. If rootView is not a
      // ConstraintLayout, this throws ClassCastException, but only after all the earlier lookups
      // have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notifications_label;
      TextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLabel == null) {
        break missingId;
      }

      id = R.id.notifications_section;
      LinearLayout notificationsSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSection == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view_settings;
      NestedScrollView scrollViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSettings == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.support_feedback_label;
      TextView supportFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.support_feedback_section;
      LinearLayout supportFeedbackSection = ViewBindings.findChildViewById(rootView, id);
      if (supportFeedbackSection == null) {
        break missingId;
      }

      id = R.id.support_feedback_switch;
      SwitchCompat supportFeedbackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (supportFeedbackSwitch == null) {
        break missingId;
      }

      id = R.id.theme_appearance_arrow;
      ShapeableImageView themeAppearanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (themeAppearanceArrow == null) {
        break missingId;
      }

      id = R.id.theme_appearance_head;
      LinearLayout themeAppearanceHead = ViewBindings.findChildViewById(rootView, id);
      if (themeAppearanceHead == null) {
        break missingId;
      }

      id = R.id.theme_appearance_head_label;
      TextView themeAppearanceHeadLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeAppearanceHeadLabel == null) {
        break missingId;
      }

      id = R.id.theme_appearance_options;
      LinearLayout themeAppearanceOptions = ViewBindings.findChildViewById(rootView, id);
      if (themeAppearanceOptions == null) {
        break missingId;
      }

      id = R.id.theme_appearance_section;
      LinearLayout themeAppearanceSection = ViewBindings.findChildViewById(rootView, id);
      if (themeAppearanceSection == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, and main carries the same object.
      // Field order matches the constructor's parameter order one for one, so adding a view means
      // updating both lists in the same position.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, aboutAndAppInfo,
          aboutAppInfoArrow, aboutAppInfoCopyrightWarning, aboutAppInfoHead, aboutAppInfoHeadLabel,
          aboutAppInfoSection, aboutTheApp, aboutTheAppPrivacy, aboutTheAppTerms, appUpdatesLabel,
          appUpdatesSection, appUpdatesSwitch, backupSyncLabel, backupSyncSection, backupSyncSwitch,
          copyrightWarningParagraphOneText, copyrightWarningParagraphTwoText, darkTheme,
          darkThemeSwitch, darkThemeText, dataUsageLabel, dataUsageSection, dataUsageSwitch,
          binding_layoutFabMenu, lightTheme, lightThemeSwitch, lightThemeText, main,
          notificationsLabel, notificationsSection, notificationsSwitch, scrollViewSettings,
          settingsContainer, supportFeedbackLabel, supportFeedbackSection, supportFeedbackSwitch,
          themeAppearanceArrow, themeAppearanceHead, themeAppearanceHeadLabel,
          themeAppearanceOptions, themeAppearanceSection);
    }
    // Reached only through a break, so id is the last id assigned, which is the one whose lookup
    // failed. getResourceName turns the integer into the readable package:type/entry form, for
    // example com.valdera.zero:id/dark_theme_switch, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException instead of returning a binding with null fields. No
    // partial binding ever escapes this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

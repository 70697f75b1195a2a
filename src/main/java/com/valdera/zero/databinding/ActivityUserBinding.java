/*
 * Wraps the activity_user layout so callers reach its views through typed final fields instead of
 * repeated lookups. inflate builds the view tree from R.layout.activity_user, optionally adds it
 * to a parent, and passes the root to bind. bind can also be called directly on a root view that
 * already exists. bind looks up each required child by its R.id constant in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names that ID. The
 * private constructor runs only when every lookup succeeds, so a built binding holds a reference
 * for every field; the layout_typing view is wrapped in its own LayoutTypingBinding, and rootView
 * and main point at the same ConstraintLayout.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * Implements ViewBinding, whose only method here is getRoot; everything else is plain field access
 * on one immutable holder.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed only through getRoot; it is the same object as the
   * public main field, because bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once in the constructor. Each field's type matches the local
   * variable bind assigns for that ID, so changing a field's type means changing the matching
   * local in bind and the constructor parameter too.
   */
  @NonNull
  public final ShapeableImageView accountTypeTag;

  @NonNull
  public final ShapeableImageView attachLyricsTextFileButton;

  @NonNull
  public final ShapeableImageView attachVideoTextFileButton;

  @NonNull
  public final TextView audioTermsConditionsAnchor;

  @NonNull
  public final CheckBox audioTermsConditionsCheckbox;

  @NonNull
  public final TextView audioTermsConditionsLabel;

  @NonNull
  public final ShapeableImageView chatsGoBackButton;

  /**
   * Only the view is bound; this class sets no adapter or layout manager, so the caller must
   * attach them before the list can show items.
   */
  @NonNull
  public final RecyclerView conversationsRecyclerView;

  @NonNull
  public final ShapeableImageView layoutCloseMediaImageView;

  @NonNull
  public final NestedScrollView layoutMediaScrollView;

  @NonNull
  public final LinearLayout layoutMediaSongView;

  @NonNull
  public final LinearLayout layoutMediaVideo;

  /**
   * Bound only; no video source or playback is configured anywhere in this class.
   */
  @NonNull
  public final VideoView layoutMediaVideoView;

  @NonNull
  public final LinearLayout layoutMediaWrapper;

  /**
   * Typed as LayoutTypingBinding rather than a View. bind passes the found layout_typing view to
   * LayoutTypingBinding.bind, and the resulting object is stored here, so callers reach that
   * sub-layout's views through it.
   */
  @NonNull
  public final LayoutTypingBinding layoutTyping;

  @NonNull
  public final CardView layoutTypingMediaViews;

  @NonNull
  public final LinearLayout layoutTypingWrapper;

  @NonNull
  public final FrameLayout layoutVideoContainer;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar loadingProgressbar;

  /**
   * Same object as rootView. bind gets it by casting the root itself rather than by searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView publicationsRecyclerView;

  @NonNull
  public final TextView refundsAndPaymentsPolicy;

  @NonNull
  public final ScrollView scrollViewUserSettings;

  @NonNull
  public final ShapeableImageView songAlbumArt;

  @NonNull
  public final TextView songLyricsTextFileName;

  @NonNull
  public final TextInputEditText textInputEditTextArtists;

  @NonNull
  public final EditText textInputEditTextCountry;

  @NonNull
  public final EditText textInputEditTextEmailAddress;

  @NonNull
  public final MaterialAutoCompleteTextView textInputEditTextGenre;

  @NonNull
  public final EditText textInputEditTextMobileNumber;

  @NonNull
  public final EditText textInputEditTextPreferredLanguage;

  @NonNull
  public final TextInputEditText textInputEditTextTitle;

  @NonNull
  public final EditText textInputEditTextUserName;

  @NonNull
  public final EditText textInputEditTextUserSubDomain;

  @NonNull
  public final EditText textInputEditTextUserSurname;

  @NonNull
  public final TextInputLayout textInputLayoutArtists;

  @NonNull
  public final TextInputLayout textInputLayoutGenre;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final Button userConvertAndPublishButton;

  @NonNull
  public final ShapeableImageView userFilterMessagesButton;

  @NonNull
  public final LinearLayout userNameSurnameLayout;

  @NonNull
  public final ShapeableImageView userPreviousActivityButton;

  @NonNull
  public final ShapeableImageView userProfileImage;

  @NonNull
  public final CardView userProfileSettings;

  @NonNull
  public final SwitchCompat userSettingsBasicEnterpriseSwitch;

  @NonNull
  public final SwitchCompat userSettingsBasicSwitch;

  @NonNull
  public final TextView userSettingsBasicText;

  @NonNull
  public final Button userSettingsCancelButton;

  @NonNull
  public final TextView userSettingsDeleteAccount;

  @NonNull
  public final TextView userSettingsEnterpriseText;

  @NonNull
  public final LinearLayout userSettingsNameSurnameLayout;

  @NonNull
  public final SwitchCompat userSettingsProSwitch;

  @NonNull
  public final TextView userSettingsProText;

  @NonNull
  public final ShapeableImageView userSettingsProfileImage;

  @NonNull
  public final Button userSettingsUpdateButton;

  @NonNull
  public final TextView userUserHandler;

  @NonNull
  public final TextView userUserName;

  @NonNull
  public final CardView userUserProfileCard;

  @NonNull
  public final TextView videoTextFileName;

  @NonNull
  public final TextInputEditText videoTextInputEditTextDescription;

  @NonNull
  public final TextInputEditText videoTextInputEditTextTitle;

  @NonNull
  public final TextInputLayout videoTextInputLayoutDescription;

  @NonNull
  public final TextInputLayout videoTextInputLayoutTitle;

  @NonNull
  public final ShapeableImageView videoThumbnail;

  private ActivityUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView accountTypeTag,
      @NonNull ShapeableImageView attachLyricsTextFileButton,
      @NonNull ShapeableImageView attachVideoTextFileButton,
      @NonNull TextView audioTermsConditionsAnchor,
      @NonNull CheckBox audioTermsConditionsCheckbox,
      @NonNull TextView audioTermsConditionsLabel,
      @NonNull ShapeableImageView chatsGoBackButton,
      @NonNull RecyclerView conversationsRecyclerView,
      @NonNull ShapeableImageView layoutCloseMediaImageView,
      @NonNull NestedScrollView layoutMediaScrollView, @NonNull LinearLayout layoutMediaSongView,
      @NonNull LinearLayout layoutMediaVideo, @NonNull VideoView layoutMediaVideoView,
      @NonNull LinearLayout layoutMediaWrapper, @NonNull LayoutTypingBinding layoutTyping,
      @NonNull CardView layoutTypingMediaViews, @NonNull LinearLayout layoutTypingWrapper,
      @NonNull FrameLayout layoutVideoContainer, @NonNull LinearLayout linearLayout2,
      @NonNull ProgressBar loadingProgressbar, @NonNull ConstraintLayout main,
      @NonNull RecyclerView publicationsRecyclerView,
      @NonNull TextView refundsAndPaymentsPolicy, @NonNull ScrollView scrollViewUserSettings,
      @NonNull ShapeableImageView songAlbumArt, @NonNull TextView songLyricsTextFileName,
      @NonNull TextInputEditText textInputEditTextArtists,
      @NonNull EditText textInputEditTextCountry, @NonNull EditText textInputEditTextEmailAddress,
      @NonNull MaterialAutoCompleteTextView textInputEditTextGenre,
      @NonNull EditText textInputEditTextMobileNumber,
      @NonNull EditText textInputEditTextPreferredLanguage,
      @NonNull TextInputEditText textInputEditTextTitle, @NonNull EditText textInputEditTextUserName,
      @NonNull EditText textInputEditTextUserSubDomain,
      @NonNull EditText textInputEditTextUserSurname,
      @NonNull TextInputLayout textInputLayoutArtists, @NonNull TextInputLayout textInputLayoutGenre,
      @NonNull TextInputLayout textInputLayoutTitle, @NonNull Button userConvertAndPublishButton,
      @NonNull ShapeableImageView userFilterMessagesButton,
      @NonNull LinearLayout userNameSurnameLayout,
      @NonNull ShapeableImageView userPreviousActivityButton,
      @NonNull ShapeableImageView userProfileImage, @NonNull CardView userProfileSettings,
      @NonNull SwitchCompat userSettingsBasicEnterpriseSwitch,
      @NonNull SwitchCompat userSettingsBasicSwitch, @NonNull TextView userSettingsBasicText,
      @NonNull Button userSettingsCancelButton, @NonNull TextView userSettingsDeleteAccount,
      @NonNull TextView userSettingsEnterpriseText,
      @NonNull LinearLayout userSettingsNameSurnameLayout,
      @NonNull SwitchCompat userSettingsProSwitch, @NonNull TextView userSettingsProText,
      @NonNull ShapeableImageView userSettingsProfileImage,
      @NonNull Button userSettingsUpdateButton, @NonNull TextView userUserHandler,
      @NonNull TextView userUserName, @NonNull CardView userUserProfileCard,
      @NonNull TextView videoTextFileName,
      @NonNull TextInputEditText videoTextInputEditTextDescription,
      @NonNull TextInputEditText videoTextInputEditTextTitle,
      @NonNull TextInputLayout videoTextInputLayoutDescription,
      @NonNull TextInputLayout videoTextInputLayoutTitle,
      @NonNull ShapeableImageView videoThumbnail) {
    // Parameter order must match the argument order in bind's final call exactly. Many
    // neighbouring parameters share a type, such as the ShapeableImageView and TextView runs, so a
    // swapped pair would still compile but assign the wrong view to a field.
    this.rootView = rootView;
    this.accountTypeTag = accountTypeTag;
    this.attachLyricsTextFileButton = attachLyricsTextFileButton;
    this.attachVideoTextFileButton = attachVideoTextFileButton;
    this.audioTermsConditionsAnchor = audioTermsConditionsAnchor;
    this.audioTermsConditionsCheckbox = audioTermsConditionsCheckbox;
    this.audioTermsConditionsLabel = audioTermsConditionsLabel;
    this.chatsGoBackButton = chatsGoBackButton;
    this.conversationsRecyclerView = conversationsRecyclerView;
    this.layoutCloseMediaImageView = layoutCloseMediaImageView;
    this.layoutMediaScrollView = layoutMediaScrollView;
    this.layoutMediaSongView = layoutMediaSongView;
    this.layoutMediaVideo = layoutMediaVideo;
    this.layoutMediaVideoView = layoutMediaVideoView;
    this.layoutMediaWrapper = layoutMediaWrapper;
    this.layoutTyping = layoutTyping;
    this.layoutTypingMediaViews = layoutTypingMediaViews;
    this.layoutTypingWrapper = layoutTypingWrapper;
    this.layoutVideoContainer = layoutVideoContainer;
    this.linearLayout2 = linearLayout2;
    this.loadingProgressbar = loadingProgressbar;
    this.main = main;
    this.publicationsRecyclerView = publicationsRecyclerView;
    this.refundsAndPaymentsPolicy = refundsAndPaymentsPolicy;
    this.scrollViewUserSettings = scrollViewUserSettings;
    this.songAlbumArt = songAlbumArt;
    this.songLyricsTextFileName = songLyricsTextFileName;
    this.textInputEditTextArtists = textInputEditTextArtists;
    this.textInputEditTextCountry = textInputEditTextCountry;
    this.textInputEditTextEmailAddress = textInputEditTextEmailAddress;
    this.textInputEditTextGenre = textInputEditTextGenre;
    this.textInputEditTextMobileNumber = textInputEditTextMobileNumber;
    this.textInputEditTextPreferredLanguage = textInputEditTextPreferredLanguage;
    this.textInputEditTextTitle = textInputEditTextTitle;
    this.textInputEditTextUserName = textInputEditTextUserName;
    this.textInputEditTextUserSubDomain = textInputEditTextUserSubDomain;
    this.textInputEditTextUserSurname = textInputEditTextUserSurname;
    this.textInputLayoutArtists = textInputLayoutArtists;
    this.textInputLayoutGenre = textInputLayoutGenre;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.userConvertAndPublishButton = userConvertAndPublishButton;
    this.userFilterMessagesButton = userFilterMessagesButton;
    this.userNameSurnameLayout = userNameSurnameLayout;
    this.userPreviousActivityButton = userPreviousActivityButton;
    this.userProfileImage = userProfileImage;
    this.userProfileSettings = userProfileSettings;
    this.userSettingsBasicEnterpriseSwitch = userSettingsBasicEnterpriseSwitch;
    this.userSettingsBasicSwitch = userSettingsBasicSwitch;
    this.userSettingsBasicText = userSettingsBasicText;
    this.userSettingsCancelButton = userSettingsCancelButton;
    this.userSettingsDeleteAccount = userSettingsDeleteAccount;
    this.userSettingsEnterpriseText = userSettingsEnterpriseText;
    this.userSettingsNameSurnameLayout = userSettingsNameSurnameLayout;
    this.userSettingsProSwitch = userSettingsProSwitch;
    this.userSettingsProText = userSettingsProText;
    this.userSettingsProfileImage = userSettingsProfileImage;
    this.userSettingsUpdateButton = userSettingsUpdateButton;
    this.userUserHandler = userUserHandler;
    this.userUserName = userUserName;
    this.userUserProfileCard = userUserProfileCard;
    this.videoTextFileName = videoTextFileName;
    this.videoTextInputEditTextDescription = videoTextInputEditTextDescription;
    this.videoTextInputEditTextTitle = videoTextInputEditTextTitle;
    this.videoTextInputLayoutDescription = videoTextInputLayoutDescription;
    this.videoTextInputLayoutTitle = videoTextInputLayoutTitle;
    this.videoThumbnail = videoThumbnail;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the view to display or add to a container;
   * it is the same instance as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is inflated without parent-derived layout params and is never
    // attached, so the caller must place it, for example by way of getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. Passing parent still lets
    // LayoutInflater build layout params for the root from the parent's type, while the explicit
    // addView below does the attaching. The returned root is therefore always the inflated
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since parent.addView is called on
    // it directly. With attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout that lacks any required ID fails here with the
    // same NullPointerException that a direct bind call would raise.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. rootView must be a ConstraintLayout, since
   * it is cast for main and again for the constructor, and each required ID must appear below it.
   * Each call returns a new binding; nothing is cached.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break. At that point it
    // holds the ID whose lookup just failed, which the code after the block reports.
    int id;
    // Labeled block used as the single failure exit: every null check breaks out of it and skips
    // the constructor call, while success returns from inside. The label shares the name missingId
    // with a String declared after the block; Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    missingId: {
      // Lookups run in this fixed order, and the first absent ID ends the search. For example, if
      // account_type_tag is found but attach_lyrics_text_file_button is not, id still equals
      // R.id.attach_lyrics_text_file_button when the break runs, so the message names that ID and
      // no later lookups happen.
      id = R.id.account_type_tag;
      // findChildViewById searches below rootView and returns null when no view there has this ID.
      // Its generic result is cast to the declared local type on assignment, so a view of an
      // incompatible class throws ClassCastException here instead of yielding null.
      ShapeableImageView accountTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTag == null) {
        break missingId;
      }

      id = R.id.attach_lyrics_text_file_button;
      ShapeableImageView attachLyricsTextFileButton = ViewBindings.findChildViewById(rootView, id);
      if (attachLyricsTextFileButton == null) {
        break missingId;
      }

      id = R.id.attach_video_text_file_button;
      ShapeableImageView attachVideoTextFileButton = ViewBindings.findChildViewById(rootView, id);
      if (attachVideoTextFileButton == null) {
        break missingId;
      }

      id = R.id.audio_terms_conditions_anchor;
      TextView audioTermsConditionsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (audioTermsConditionsAnchor == null) {
        break missingId;
      }

      id = R.id.audio_terms_conditions_checkbox;
      CheckBox audioTermsConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (audioTermsConditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.audio_terms_conditions_label;
      TextView audioTermsConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioTermsConditionsLabel == null) {
        break missingId;
      }

      id = R.id.chats_go_back_button;
      ShapeableImageView chatsGoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (chatsGoBackButton == null) {
        break missingId;
      }

      id = R.id.conversations_recycler_view;
      RecyclerView conversationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_close_media_image_view;
      ShapeableImageView layoutCloseMediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseMediaImageView == null) {
        break missingId;
      }

      id = R.id.layout_media_scroll_view;
      NestedScrollView layoutMediaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaScrollView == null) {
        break missingId;
      }

      id = R.id.layout_media_song_view;
      LinearLayout layoutMediaSongView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaSongView == null) {
        break missingId;
      }

      id = R.id.layout_media_video;
      LinearLayout layoutMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaVideo == null) {
        break missingId;
      }

      // Distinct from layout_media_video looked up just above: that ID must hold a LinearLayout
      // and this one a VideoView. Swapping the two IDs in the layout would fail with
      // ClassCastException rather than with a missing-ID message.
      id = R.id.layout_media_video_view;
      VideoView layoutMediaVideoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaVideoView == null) {
        break missingId;
      }

      id = R.id.layout_media_wrapper;
      LinearLayout layoutMediaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaWrapper == null) {
        break missingId;
      }

      id = R.id.layout_typing;
      // Looked up as a plain View because the field keeps the wrapping binding, not the view
      // itself.
      View layoutTyping = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }
      // Reached only after the null check, so LayoutTypingBinding.bind always receives a found
      // view. Any exception thrown inside that call passes straight out of this bind rather than
      // through the missingId exit.
      LayoutTypingBinding binding_layoutTyping = LayoutTypingBinding.bind(layoutTyping);

      id = R.id.layout_typing_media_views;
      CardView layoutTypingMediaViews = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypingMediaViews == null) {
        break missingId;
      }

      id = R.id.layout_typing_wrapper;
      LinearLayout layoutTypingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypingWrapper == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // main has no lookup or null check: the root itself is cast to ConstraintLayout, so it can
      // never trigger the missingId exit. A root of another class throws ClassCastException here
      // instead, with id still holding R.id.loading_progressbar but unused.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.publications_recycler_view;
      // Lookups resume after main. Placing that cast in the middle does not change which ID a
      // later failure reports, because the cast leaves id untouched.
      RecyclerView publicationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (publicationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.refunds_and_payments_policy;
      TextView refundsAndPaymentsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (refundsAndPaymentsPolicy == null) {
        break missingId;
      }

      id = R.id.scroll_view_user_settings;
      ScrollView scrollViewUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewUserSettings == null) {
        break missingId;
      }

      id = R.id.song_album_art;
      ShapeableImageView songAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (songAlbumArt == null) {
        break missingId;
      }

      id = R.id.song_lyrics_text_file_name;
      TextView songLyricsTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (songLyricsTextFileName == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_artists;
      TextInputEditText textInputEditTextArtists = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextArtists == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_country;
      // Typed as plain EditText, unlike the artists and title fields. Any EditText subclass at
      // this ID is accepted, but callers see only EditText methods through the field.
      EditText textInputEditTextCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCountry == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_email_address;
      EditText textInputEditTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_genre;
      // The view at this ID must be a MaterialAutoCompleteTextView or a subclass of it, or the
      // assignment throws ClassCastException.
      MaterialAutoCompleteTextView textInputEditTextGenre = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextGenre == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_mobile_number;
      EditText textInputEditTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_preferred_language;
      EditText textInputEditTextPreferredLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPreferredLanguage == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_title;
      TextInputEditText textInputEditTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextTitle == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_user_name;
      EditText textInputEditTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUserName == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_user_sub_domain;
      EditText textInputEditTextUserSubDomain = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUserSubDomain == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_user_surname;
      EditText textInputEditTextUserSurname = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextUserSurname == null) {
        break missingId;
      }

      // The TextInputLayout containers are bound separately from the edit texts inside them, so
      // callers can reach both the container and its field. Each ID is checked on its own, and a
      // missing container stops the binding just like a missing field.
      id = R.id.text_input_layout_artists;
      TextInputLayout textInputLayoutArtists = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutArtists == null) {
        break missingId;
      }

      id = R.id.text_input_layout_genre;
      TextInputLayout textInputLayoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGenre == null) {
        break missingId;
      }

      id = R.id.text_input_layout_title;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      id = R.id.user_convert_and_publish_button;
      Button userConvertAndPublishButton = ViewBindings.findChildViewById(rootView, id);
      if (userConvertAndPublishButton == null) {
        break missingId;
      }

      id = R.id.user_filter_messages_button;
      ShapeableImageView userFilterMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (userFilterMessagesButton == null) {
        break missingId;
      }

      id = R.id.user_name_surname_layout;
      LinearLayout userNameSurnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameSurnameLayout == null) {
        break missingId;
      }

      id = R.id.user_previous_activity_button;
      ShapeableImageView userPreviousActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (userPreviousActivityButton == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      ShapeableImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.user_profile_settings;
      CardView userProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSettings == null) {
        break missingId;
      }

      // The three SwitchCompat views are each bound by their own ID; nothing in this class links
      // their checked states.
      id = R.id.user_settings_basic_enterprise_switch;
      SwitchCompat userSettingsBasicEnterpriseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsBasicEnterpriseSwitch == null) {
        break missingId;
      }

      id = R.id.user_settings_basic_switch;
      SwitchCompat userSettingsBasicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsBasicSwitch == null) {
        break missingId;
      }

      id = R.id.user_settings_basic_text;
      TextView userSettingsBasicText = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsBasicText == null) {
        break missingId;
      }

      id = R.id.user_settings_cancel_button;
      Button userSettingsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsCancelButton == null) {
        break missingId;
      }

      id = R.id.user_settings_delete_account;
      TextView userSettingsDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsDeleteAccount == null) {
        break missingId;
      }

      id = R.id.user_settings_enterprise_text;
      TextView userSettingsEnterpriseText = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsEnterpriseText == null) {
        break missingId;
      }

      id = R.id.user_settings_name_surname_layout;
      LinearLayout userSettingsNameSurnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsNameSurnameLayout == null) {
        break missingId;
      }

      id = R.id.user_settings_pro_switch;
      SwitchCompat userSettingsProSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsProSwitch == null) {
        break missingId;
      }

      id = R.id.user_settings_pro_text;
      TextView userSettingsProText = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsProText == null) {
        break missingId;
      }

      id = R.id.user_settings_profile_image;
      ShapeableImageView userSettingsProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsProfileImage == null) {
        break missingId;
      }

      id = R.id.user_settings_update_button;
      Button userSettingsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (userSettingsUpdateButton == null) {
        break missingId;
      }

      id = R.id.user_user_handler;
      TextView userUserHandler = ViewBindings.findChildViewById(rootView, id);
      if (userUserHandler == null) {
        break missingId;
      }

      id = R.id.user_user_name;
      TextView userUserName = ViewBindings.findChildViewById(rootView, id);
      if (userUserName == null) {
        break missingId;
      }

      id = R.id.user_user_profile_card;
      CardView userUserProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (userUserProfileCard == null) {
        break missingId;
      }

      id = R.id.video_text_file_name;
      TextView videoTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (videoTextFileName == null) {
        break missingId;
      }

      id = R.id.video_text_input_edit_text_description;
      TextInputEditText videoTextInputEditTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoTextInputEditTextDescription == null) {
        break missingId;
      }

      id = R.id.video_text_input_edit_text_title;
      TextInputEditText videoTextInputEditTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTextInputEditTextTitle == null) {
        break missingId;
      }

      id = R.id.video_text_input_layout_description;
      TextInputLayout videoTextInputLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoTextInputLayoutDescription == null) {
        break missingId;
      }

      id = R.id.video_text_input_layout_title;
      TextInputLayout videoTextInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTextInputLayoutTitle == null) {
        break missingId;
      }

      // Last required lookup. Passing this check means every earlier check passed too, since any
      // failure would already have broken out of the block.
      id = R.id.video_thumbnail;
      ShapeableImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order. The second cast of rootView to ConstraintLayout cannot fail, because the cast for
      // main already succeeded on the same object. binding_layoutTyping, not the raw layoutTyping
      // view, fills the layoutTyping parameter.
      return new ActivityUserBinding((ConstraintLayout) rootView, accountTypeTag,
          attachLyricsTextFileButton, attachVideoTextFileButton, audioTermsConditionsAnchor,
          audioTermsConditionsCheckbox, audioTermsConditionsLabel, chatsGoBackButton,
          conversationsRecyclerView, layoutCloseMediaImageView, layoutMediaScrollView,
          layoutMediaSongView, layoutMediaVideo, layoutMediaVideoView, layoutMediaWrapper,
          binding_layoutTyping, layoutTypingMediaViews, layoutTypingWrapper, layoutVideoContainer,
          linearLayout2, loadingProgressbar, main, publicationsRecyclerView,
          refundsAndPaymentsPolicy, scrollViewUserSettings, songAlbumArt, songLyricsTextFileName,
          textInputEditTextArtists, textInputEditTextCountry, textInputEditTextEmailAddress,
          textInputEditTextGenre, textInputEditTextMobileNumber, textInputEditTextPreferredLanguage,
          textInputEditTextTitle, textInputEditTextUserName, textInputEditTextUserSubDomain,
          textInputEditTextUserSurname, textInputLayoutArtists, textInputLayoutGenre,
          textInputLayoutTitle, userConvertAndPublishButton, userFilterMessagesButton,
          userNameSurnameLayout, userPreviousActivityButton, userProfileImage, userProfileSettings,
          userSettingsBasicEnterpriseSwitch, userSettingsBasicSwitch, userSettingsBasicText,
          userSettingsCancelButton, userSettingsDeleteAccount, userSettingsEnterpriseText,
          userSettingsNameSurnameLayout, userSettingsProSwitch, userSettingsProText,
          userSettingsProfileImage, userSettingsUpdateButton, userUserHandler, userUserName,
          userUserProfileCard, videoTextFileName, videoTextInputEditTextDescription,
          videoTextInputEditTextTitle, videoTextInputLayoutDescription, videoTextInputLayoutTitle,
          videoThumbnail);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // so the message shows a readable name instead of a number. If the current Resources cannot
    // resolve the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partial binding: it either builds the whole object or throws
    // here, and callers must treat this exception as a failed binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

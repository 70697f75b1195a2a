/*
 * Wraps the inflated item_conversation layout and holds a typed reference to each of its named
 * views, so callers use fields instead of repeated id lookups. Either inflate method builds the
 * view tree from the layout and passes it to bind, which finds every required view by id in a
 * fixed order. bind also accepts a tree that some other code has already inflated. If any one of
 * those views is absent, bind reports its id and builds nothing. The resulting object only holds
 * references: no state, no listeners, and nothing needs to be called afterwards.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;

/**
 * Every field is final and set once by the private constructor, so the static methods below are
 * the only way to get an instance, and each instance comes from a tree that passed all of bind's
 * checks.
 */
public final class ItemConversationBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to LinearLayout in bind; it is the same object as chatCard.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView audioCard;

  @NonNull
  public final ShapeableImageView audioImage;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final SeekBar audioSeekBar;

  /**
   * Unlike the other fields this is not a child lookup: bind assigns the root view here, so
   * chatCard == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout chatCard;

  @NonNull
  public final TextView conversationWhoRepliedIdentifier;

  @NonNull
  public final CardView convertToPublicationCard;

  @NonNull
  public final ShapeableImageView convertToPublicationImage;

  @NonNull
  public final CardView dateCard;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final CardView messageCard;

  @NonNull
  public final CardView messageControls;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageTypeImage;

  @NonNull
  public final TextView messageTypeText;

  @NonNull
  public final CardView moreCard;

  @NonNull
  public final ShapeableImageView moreImage;

  @NonNull
  public final CardView pdfCard;

  @NonNull
  public final ShapeableImageView pdfImage;

  @NonNull
  public final TextView pdfName;

  @NonNull
  public final CardView publicationCard;

  @NonNull
  public final TextView publicationTypeText;

  @NonNull
  public final TextView quotedConversation;

  @NonNull
  public final CardView replyCard;

  @NonNull
  public final ShapeableImageView replyCircle;

  @NonNull
  public final CardView subDomainCard;

  @NonNull
  public final TextView subDomainText;

  @NonNull
  public final CardView textCard;

  @NonNull
  public final CardView trafficLightGreenCard;

  @NonNull
  public final ShapeableImageView trafficLightGreenCircle;

  @NonNull
  public final CardView trafficLightOrangeCard;

  @NonNull
  public final ShapeableImageView trafficLightOrangeCircle;

  @NonNull
  public final CardView trafficLightRedCard;

  @NonNull
  public final ShapeableImageView trafficLightRedCircle;

  @NonNull
  public final ProgressBar userLoadingProgressbar;

  @NonNull
  public final CardView videoCard;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ShapeableImageView videoPlayButton;

  @NonNull
  public final PlayerView videoView;

  /**
   * Does no checks of its own; the non-null promise on each field rests on bind testing every
   * lookup before calling this.
   */
  private ItemConversationBinding(@NonNull LinearLayout rootView, @NonNull CardView audioCard,
      @NonNull ShapeableImageView audioImage, @NonNull TextView audioName,
      @NonNull SeekBar audioSeekBar, @NonNull LinearLayout chatCard,
      @NonNull TextView conversationWhoRepliedIdentifier,
      @NonNull CardView convertToPublicationCard,
      @NonNull ShapeableImageView convertToPublicationImage, @NonNull CardView dateCard,
      @NonNull TextView dateText, @NonNull CardView imageCard, @NonNull CardView messageCard,
      @NonNull CardView messageControls, @NonNull LinearLayout messageLayout,
      @NonNull ImageView messageTypeImage, @NonNull TextView messageTypeText,
      @NonNull CardView moreCard, @NonNull ShapeableImageView moreImage, @NonNull CardView pdfCard,
      @NonNull ShapeableImageView pdfImage, @NonNull TextView pdfName,
      @NonNull CardView publicationCard, @NonNull TextView publicationTypeText,
      @NonNull TextView quotedConversation, @NonNull CardView replyCard,
      @NonNull ShapeableImageView replyCircle, @NonNull CardView subDomainCard,
      @NonNull TextView subDomainText, @NonNull CardView textCard,
      @NonNull CardView trafficLightGreenCard,
      @NonNull ShapeableImageView trafficLightGreenCircle,
      @NonNull CardView trafficLightOrangeCard,
      @NonNull ShapeableImageView trafficLightOrangeCircle,
      @NonNull CardView trafficLightRedCard, @NonNull ShapeableImageView trafficLightRedCircle,
      @NonNull ProgressBar userLoadingProgressbar, @NonNull CardView videoCard,
      @NonNull TextView videoName, @NonNull ShapeableImageView videoPlayButton,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.audioCard = audioCard;
    this.audioImage = audioImage;
    this.audioName = audioName;
    this.audioSeekBar = audioSeekBar;
    this.chatCard = chatCard;
    this.conversationWhoRepliedIdentifier = conversationWhoRepliedIdentifier;
    this.convertToPublicationCard = convertToPublicationCard;
    this.convertToPublicationImage = convertToPublicationImage;
    this.dateCard = dateCard;
    this.dateText = dateText;
    this.imageCard = imageCard;
    this.messageCard = messageCard;
    this.messageControls = messageControls;
    this.messageLayout = messageLayout;
    this.messageTypeImage = messageTypeImage;
    this.messageTypeText = messageTypeText;
    this.moreCard = moreCard;
    this.moreImage = moreImage;
    this.pdfCard = pdfCard;
    this.pdfImage = pdfImage;
    this.pdfName = pdfName;
    this.publicationCard = publicationCard;
    this.publicationTypeText = publicationTypeText;
    this.quotedConversation = quotedConversation;
    this.replyCard = replyCard;
    this.replyCircle = replyCircle;
    this.subDomainCard = subDomainCard;
    this.subDomainText = subDomainText;
    this.textCard = textCard;
    this.trafficLightGreenCard = trafficLightGreenCard;
    this.trafficLightGreenCircle = trafficLightGreenCircle;
    this.trafficLightOrangeCard = trafficLightOrangeCard;
    this.trafficLightOrangeCircle = trafficLightOrangeCircle;
    this.trafficLightRedCard = trafficLightRedCard;
    this.trafficLightRedCircle = trafficLightRedCircle;
    this.userLoadingProgressbar = userLoadingProgressbar;
    this.videoCard = videoCard;
    this.videoName = videoName;
    this.videoPlayButton = videoPlayButton;
    this.videoView = videoView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which holds because bind casts the root
   * before it builds an instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has nothing to create the root's layout parameters from,
   * and any layout_ attributes on the root element are dropped until the view is added somewhere.
   */
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the root's layout parameters; attachToParent decides whether
   * the new root is also added to it.
   */
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: inflating with true would return the parent rather than the new root, and
    // bind would then search the wrong tree. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate; the view must be a LinearLayout with every id
   * below somewhere under it, or the call throws.
   */
  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    // Each failed lookup breaks out to the throw after the block; only the path where all lookups
    // succeed reaches the return inside it.
    missingId: {
      // Lookups run in this order and stop at the first miss. If audio_card and audio_image are
      // present but audio_name is absent, id holds R.id.audio_name at the break and the message
      // names only that view, even if later ones are missing too.
      id = R.id.audio_card;
      // findChildViewById returns the view unchecked as whatever type the variable has, so a view
      // of another class at this id fails with a ClassCastException on this assignment, not with
      // the missing-view message.
      CardView audioCard = ViewBindings.findChildViewById(rootView, id);
      if (audioCard == null) {
        break missingId;
      }

      id = R.id.audio_image;
      ShapeableImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.audio_name;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_seek_bar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      // No lookup and no id change here; a root that is not a LinearLayout throws a
      // ClassCastException, and only after the four audio views above were found.
      LinearLayout chatCard = (LinearLayout) rootView;

      id = R.id.conversation_who_replied_identifier;
      TextView conversationWhoRepliedIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (conversationWhoRepliedIdentifier == null) {
        break missingId;
      }

      id = R.id.convert_to_publication_card;
      CardView convertToPublicationCard = ViewBindings.findChildViewById(rootView, id);
      if (convertToPublicationCard == null) {
        break missingId;
      }

      id = R.id.convert_to_publication_image;
      ShapeableImageView convertToPublicationImage = ViewBindings.findChildViewById(rootView, id);
      if (convertToPublicationImage == null) {
        break missingId;
      }

      id = R.id.date_card;
      CardView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.message_card;
      CardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.message_controls;
      CardView messageControls = ViewBindings.findChildViewById(rootView, id);
      if (messageControls == null) {
        break missingId;
      }

      // A child LinearLayout of its own, separate from the root and from chatCard.
      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_type_image;
      ImageView messageTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeImage == null) {
        break missingId;
      }

      id = R.id.message_type_text;
      TextView messageTypeText = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeText == null) {
        break missingId;
      }

      id = R.id.more_card;
      CardView moreCard = ViewBindings.findChildViewById(rootView, id);
      if (moreCard == null) {
        break missingId;
      }

      id = R.id.more_image;
      ShapeableImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.pdf_card;
      CardView pdfCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfCard == null) {
        break missingId;
      }

      id = R.id.pdf_image;
      ShapeableImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.pdf_name;
      TextView pdfName = ViewBindings.findChildViewById(rootView, id);
      if (pdfName == null) {
        break missingId;
      }

      id = R.id.publication_card;
      CardView publicationCard = ViewBindings.findChildViewById(rootView, id);
      if (publicationCard == null) {
        break missingId;
      }

      id = R.id.publication_type_text;
      TextView publicationTypeText = ViewBindings.findChildViewById(rootView, id);
      if (publicationTypeText == null) {
        break missingId;
      }

      id = R.id.quoted_conversation;
      TextView quotedConversation = ViewBindings.findChildViewById(rootView, id);
      if (quotedConversation == null) {
        break missingId;
      }

      id = R.id.reply_card;
      CardView replyCard = ViewBindings.findChildViewById(rootView, id);
      if (replyCard == null) {
        break missingId;
      }

      id = R.id.reply_circle;
      ShapeableImageView replyCircle = ViewBindings.findChildViewById(rootView, id);
      if (replyCircle == null) {
        break missingId;
      }

      id = R.id.sub_domain_card;
      CardView subDomainCard = ViewBindings.findChildViewById(rootView, id);
      if (subDomainCard == null) {
        break missingId;
      }

      id = R.id.sub_domain_text;
      TextView subDomainText = ViewBindings.findChildViewById(rootView, id);
      if (subDomainText == null) {
        break missingId;
      }

      id = R.id.text_card;
      CardView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      // Each card and its circle are checked separately, so a card without its circle still aborts
      // the bind.
      id = R.id.traffic_light_green_card;
      CardView trafficLightGreenCard = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightGreenCard == null) {
        break missingId;
      }

      id = R.id.traffic_light_green_circle;
      ShapeableImageView trafficLightGreenCircle = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightGreenCircle == null) {
        break missingId;
      }

      id = R.id.traffic_light_orange_card;
      CardView trafficLightOrangeCard = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightOrangeCard == null) {
        break missingId;
      }

      id = R.id.traffic_light_orange_circle;
      ShapeableImageView trafficLightOrangeCircle = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightOrangeCircle == null) {
        break missingId;
      }

      id = R.id.traffic_light_red_card;
      CardView trafficLightRedCard = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightRedCard == null) {
        break missingId;
      }

      id = R.id.traffic_light_red_circle;
      ShapeableImageView trafficLightRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (trafficLightRedCircle == null) {
        break missingId;
      }

      id = R.id.user_loading_progressbar;
      ProgressBar userLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (userLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.video_card;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ShapeableImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Last check; reaching the next statement means every required view was found.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside chatCard, so both fields refer to the one root
      // object.
      return new ItemConversationBinding((LinearLayout) rootView, audioCard, audioImage, audioName,
          audioSeekBar, chatCard, conversationWhoRepliedIdentifier, convertToPublicationCard,
          convertToPublicationImage, dateCard, dateText, imageCard, messageCard, messageControls,
          messageLayout, messageTypeImage, messageTypeText, moreCard, moreImage, pdfCard, pdfImage,
          pdfName, publicationCard, publicationTypeText, quotedConversation, replyCard, replyCircle,
          subDomainCard, subDomainText, textCard, trafficLightGreenCard, trafficLightGreenCircle,
          trafficLightOrangeCard, trafficLightOrangeCircle, trafficLightRedCard,
          trafficLightRedCircle, userLoadingProgressbar, videoCard, videoName, videoPlayButton,
          videoView);
    }
    // getResourceName gives the full "package:type/entry" form. A missing audio card, for example,
    // reads "com.valdera.zero:id/audio_card".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, never on the success path; the message is the fixed prefix
    // followed by the resource name of the last id tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

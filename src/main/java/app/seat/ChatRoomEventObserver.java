/*
 * LiveData observer that plays either a seat emotion or a fun animation on the seat of the user
 * named in an incoming Event, chosen by the eventType fixed at construction. Both branches read
 * the event content once through getContentIfNotHandled and map the user id to a seat index. They
 * then get that seat's EmotionPlayViewWrapper through the shared SeatsWidgetWrapper, and after a
 * successful start append a SeatEmotionPlayingInfo to its selectedItems list. Null content, a user
 * id of 0, a missing wrapper or a failed start ends handling without recording anything.
 */
package app.seat;

import androidx.lifecycle.Observer;

import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent;
import com.telvilia.chatroom.repository.fun.proto.TeltaZa;

import app.chatroom.listeners.ChatRoomBaseViewModel;
import app.emotion.play.EmotionPlayViewWrapper;
import app.emotion.play.SeatEmotionMedia;
import app.event.Event;
import app.log.LogUtil;

public final class ChatRoomEventObserver implements Observer{

  /**
   * 0 selects the SeatEmotionMedia branch; every other value selects the TeltaZa branch.
   */
  public final int eventType;

  public final SeatsWidgetWrapper logic;

  public ChatRoomEventObserver(SeatsWidgetWrapper logic, int eventType) {
    this.eventType = eventType;
    this.logic = logic;
  }

  @Override
  public final void onChanged(Object p1) {
    int eventType = this.eventType;
    // The cast assumes every value posted to the observed LiveData is an Event; anything else
    // throws ClassCastException here.
    Event resultWrapper = (Event) p1;

    switch (eventType) {
      case 0: {
        SeatEmotionMedia seatEmotionMedia = (SeatEmotionMedia) resultWrapper.getContentIfNotHandled();
        if (seatEmotionMedia == null) {
          return;
        }
        SeatEmotionEvent seatEmotionEvent = seatEmotionMedia.event;
        // A user id of 0 is treated as no user, so nothing is played or recorded.
        if (seatEmotionEvent.getUserId() == 0) {
          return;
        }
        long userId = seatEmotionEvent.getUserId();
        int seatIndex = logic.getUserSeatIndex(userId);
        EmotionPlayViewWrapper emotionPlayViewWrapper = logic.getSeatEmotionViewWrapper(seatIndex);
        if (emotionPlayViewWrapper == null) {
          LogUtil.logError("ChatRoomLogic", "can't get emotionPlayViewWrapper from seat view tag");
          return;
        }
        // When playUri returns false, selectedItems is left untouched, so only animations that
        // actually started are tracked.
        boolean success = emotionPlayViewWrapper.playUri(seatEmotionMedia.fileUri);
        if (success == false) {
          LogUtil.warn("ChatRoomLogic", "emotion is playing, ignore this event");
          return;
        }
        SeatEmotionPlayingInfo seatEmotionPlayingInfo = new SeatEmotionPlayingInfo(
            userId, seatIndex, emotionPlayViewWrapper);
        logic.selectedItems.add(seatEmotionPlayingInfo);
        return;
      }
      default: {
        TeltaZa result = (TeltaZa) resultWrapper.getContentIfNotHandled();
        if (result == null || result.getUserId() == 0) {
          return;
        }
        long userId = result.getUserId();
        int seatIndex = logic.getUserSeatIndex(userId);
        EmotionPlayViewWrapper emotionPlayViewWrapper = logic.getSeatEmotionViewWrapper(seatIndex);
        if (emotionPlayViewWrapper == null) {
          LogUtil.logError("ChatRoomLogic", "can't get emotionPlayViewWrapper from seat view tag");
          return;
        }
        // The room id is read through the view model chain only after a seat wrapper is found. It
        // goes to the helper with the context, the wrapper and the event, and the helper's boolean
        // result decides whether the animation is recorded.
        String roomId = logic.getChatRoomViewModel().getChatRoomLogic().getRoomId();

        boolean success = com.facebook.imagepipeline.nativecode.b_2.m(logic.getContext(), emotionPlayViewWrapper, result, roomId);

        if (success) {
          SeatEmotionPlayingInfo seatEmotionPlayingInfo = new SeatEmotionPlayingInfo(userId, seatIndex, emotionPlayViewWrapper);
          logic.selectedItems.add(seatEmotionPlayingInfo);
        }else{
          LogUtil.debug("ChatRoomLogic", "playFunAnim failed");
        }
        return;
      }
    }
  }
}

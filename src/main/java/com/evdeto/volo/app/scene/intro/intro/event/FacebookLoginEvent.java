/*
 * Event that carries a JSON object payload and is tagged with one of the two Facebook step types
 * declared below.
 */
package com.evdeto.volo.app.scene.intro.intro.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

import org.json.JSONObject;

public class FacebookLoginEvent extends BaseEvent<JSONObject> {

  public FacebookLoginEvent(Enum aType, JSONObject obj) {
    super(aType, obj);
  }

  public enum Type{
      FACEBOOK_LOGIN,
      FACEBOOK_SIGN_CHECK
  }
}

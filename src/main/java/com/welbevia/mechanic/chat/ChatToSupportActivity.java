/*
 * Runs a support chat screen over a Rocket.Chat connection. It connects, logs in with a name built
 * from the stored mobile number, finds or creates a private room shared with the support account,
 * then loads the room's history and listens for new messages. Control goes connect → onLogin →
 * onGetSubscriptions → startChat, and both onGetSubscriptions and startChat call getSubscriptions
 * again until the room is found. History and live messages become Messagedata rows in allMessages,
 * the list the RecyclerView adapter reads, and update_messages tells the adapter which rows were
 * appended. Client_Room stays null until startChat finds the room, and sending depends on it.
 */
package com.welbevia.mechanic.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.UrlList;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.common.listener.ConnectListener;
import com.rocketchat.common.listener.SimpleListener;
import com.rocketchat.common.listener.SubscribeListener;
import com.rocketchat.common.network.ReconnectionStrategy;
import com.rocketchat.core.RocketChatAPI;
import com.rocketchat.core.callback.GetSubscriptionListener;
import com.rocketchat.core.callback.HistoryListener;
import com.rocketchat.core.callback.LoginListener;
import com.rocketchat.core.callback.MessageListener;
import com.rocketchat.core.model.RocketChatMessage;
import com.rocketchat.core.model.SubscriptionObject;
import com.rocketchat.core.model.TokenObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatToSupportActivity extends MyActivity implements LoginListener, GetSubscriptionListener, MessageListener.SubscriptionListener {


  String TAG = "ChatToSupportActivity";

  RocketChatAPI client;
  String Username = "";
  String Password = "";
  ProgressBar circularProgressBar;
  Button start_chat;
  ImageButton imgbtn_close;

  NestedScrollView scr_messages;
  RelativeLayout rl_write_message, rl_info;
  EditText write_message;
  ImageButton btn_send_message;
  FloatingActionButton fab_scroll_down;
  boolean fab_is_down = false;
  TextView tv_page_title;
  /**
   * Support account name: it is added as a member when the room is created, and its messages are
   * shown as received rows.
   */
  String DriverUsername = "icapsupport";
  Date starting_time;
  /**
   * Computed when the instance is constructed, before onCreate runs; a stored mobile of "09123"
   * gives "chatm123".
   */
  String ChatRoom_name = "chatm" + Prefs.getMobile().substring(2);
  List<SubscriptionObject> Clientrooms;
  RocketChatAPI.ChatRoom Client_Room;
  boolean still_refresh_messages = false;
  /**
   * allMessages is the adapter's backing list; the two per-sender lists only feed the size logs in
   * addlastMessages.
   */
  List<Messagedata> ClientMessages = new ArrayList<>();
  List<Messagedata> MechanicMessages = new ArrayList<>();
  List<Messagedata> allMessages = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat_to_support);

    // Uses the same suffix as the room name, so "09123" logs in as "m123"; onMessage and
    // addlastMessages compare senders against this value to mark the user's own rows.
    Username =  "m"+Prefs.getMobile().substring(2);
    Password =  Prefs.getchatpassword();

if(getIntent()!=null) {
    // Sent later by startChat as the "log: " marker message.
    from = getIntent().getStringExtra("from");
} init();

    init_chat();
  }

  void init() {
    circularProgressBar = findViewById(R.id.circularProgressBar);
    start_chat = findViewById(R.id.start_chat);
    imgbtn_close = findViewById(R.id.imgbtn_close);
    scr_messages = findViewById(R.id.scr_messages);
    tv_page_title = findViewById(R.id.tv_page_title);
    rl_write_message = findViewById(R.id.rl_write_message);
    write_message = findViewById(R.id.write_message);
    btn_send_message = findViewById(R.id.btn_send_message);
    fab_scroll_down = findViewById(R.id.fab_scroll_down);
    rl_info = findViewById(R.id.rl_info);

    fab_scroll_down.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Records the jump time so the scroll listener does not show the button again for the next
        // 5 seconds.
        focusing_down_time = System.currentTimeMillis();
        scr_messages.fullScroll(View.FOCUS_DOWN);
      }
    });
    scr_messages.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The button is only animated once the chat holds more than 30 rows.
        if (30 < allMessages.size()) {
          //down
          if (scrollY > oldScrollY) {
            Log.d(TAG, "dddooowwnnn");
            // fab_is_down true means the button is slid out of view; it slides back in on a
            // downward scroll that starts more than 5000 ms after the last jump to the bottom.
            if (System.currentTimeMillis() - 5000 > focusing_down_time && fab_is_down) {
              fab_is_down = false;
              YoYo.with(Techniques.SlideInUp).duration(300).repeat(0).playOn(fab_scroll_down);
            }
            // canScrollVertically(1) is false at the bottom of the list, where the button is
            // hidden.
            if (!scr_messages.canScrollVertically(1) && !fab_is_down) {
              fab_is_down = true;
              YoYo.with(Techniques.SlideOutDown).duration(300).repeat(0).playOn(fab_scroll_down);

            }
          }
          //up
          else if (scrollY < oldScrollY) {
            Log.d(TAG, "uuupppp");
            // Any upward scroll hides the button if it is showing.
            if (!fab_is_down) {
              fab_is_down = true;
              YoYo.with(Techniques.SlideOutDown).duration(300).repeat(0).playOn(fab_scroll_down);
            }
          }
        }


      }
    });

    write_message.setSingleLine(true);
    imgbtn_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    tv_page_title.setText("پشتیبانی");
    btn_send_message.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        sendMessage();
      }
    });
  }


  /**
   * The field is cleared right away; empty text is dropped rather than sent. Client_Room is null
   * until startChat finds the room, so a message sent earlier is dropped.
   */
  void sendMessage() {
    String msg = write_message.getText().toString();
    write_message.setText("");

    final Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The check runs on the UI thread, after the field was cleared.
            if (!msg.equals("") && Client_Room != null)
              Client_Room.sendMessage(msg);

          }
        });
      }
    });
    thread.setName("se");
    thread.setPriority(Thread.NORM_PRIORITY);
    thread.start();
  }


  void init_chat() {
    client = new RocketChatAPI(UrlList.server(getResources().getString(R.string.chat_url)));
    client.setReconnectionStrategy(new ReconnectionStrategy(50, 5000));
    client.connect(new ConnectListener() {
      @Override
      public void onConnect(String s) {
        // The result arrives in this activity's onLogin.
        client.login(Username, Password, ChatToSupportActivity.this);

      }

      @Override
      public void onDisconnect(boolean b) {

      }

      @Override
      public void onConnectError(Exception e) {

      }
    });
  }

  @Override
  public void onLogin(TokenObject tokenObject, ErrorObject errorObject) {
    if (errorObject == null) {
      Log.d("TAG", "RocketChat Logged in successfully");
      if (Client_Room == null) {
        // First login: the room still has to be found among the subscriptions.
        client.getSubscriptions(this);
      } else {
        // A reconnect opens a new socket, so the room's message events are subscribed again.
        Client_Room.subscribeRoomMessageEvent(new SubscribeListener() {
          @Override
          public void onSubscribe(final Boolean isSubscribed, final String subId) {
          }
        }, ChatToSupportActivity.this);
      }

    } else {
      Log.d("TAG", "RocketChat Got error " + errorObject.getMessage());
    }

  }

  @Override
  public void onGetSubscriptions(List<SubscriptionObject> rooms, ErrorObject errorObject) {
    if (errorObject == null) {
      Log.d(TAG, "RocketChat onGetSubscriptions " + "currentRoomName : " + ChatRoom_name + "rooms.size: " + rooms.size());
      // Compares exact room names; the first match starts the chat and the method returns without
      // creating a group.
      for (int i = 0; i < rooms.size(); i++) {
        Log.d("TAG", "RocketChat Room name is " + rooms.get(i).getRoomName());
        if (rooms.get(i).getRoomName().equals(ChatRoom_name)) {
          Log.d("TAG", "RocketChat rooms.get(i).getRoomName().equals(ChatRoom_name)");

          Clientrooms = rooms;
          startChat();

          return;

        }
      }
      final Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Log.d("TAG", "room have not created before!");
              // The new group's members are the support account and the logged-in user.
              final String[] users = {DriverUsername, client.getMyUserName()};

              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  // Waits 1 s before creating the group; 3 s after creation the subscriptions are
                  // fetched again, which re-enters this method and reaches startChat once the
                  // group is listed.
                  client.createPrivateGroup(ChatRoom_name, users, (aBoolean, roomObject) -> {
                    // Called when a private group is created.
                    Log.d(TAG, "onCreateGroup");

                    new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        client.getSubscriptions(ChatToSupportActivity.this);
                      }
                    }, 3000);
                  });


                }
              }, 1000);

            }
          });
        }
      });
      thread.setName("sop");
      thread.setPriority(Thread.MAX_PRIORITY);
      thread.start();

    } else {
      Log.d("TAG", "RocketChat Got error " + errorObject.getMessage());
    }
  }

  void startChat() {
    // Wraps the stored subscription list in ChatRoom objects and picks the one with this screen's
    // room name.
    RocketChatAPI.ChatRoom chatRoomByName = client.getChatRoomFactory().createChatRooms(Clientrooms).getChatRoomByName(ChatRoom_name);
    Client_Room = chatRoomByName;
    if (Client_Room == null) {
      // If the room is not among the wrapped rooms, the subscriptions are fetched again and this
      // method runs once more.
      client.getSubscriptions(ChatToSupportActivity.this);
    } else {
      // Marker message: own text starting with "log: " is never shown as a row; at most it adds
      // the greeting when the list is empty.
      Client_Room.sendMessage("log: "+from);
      Client_Room.subscribeRoomMessageEvent(new SubscribeListener() {
        @Override
        public void onSubscribe(final Boolean isSubscribed, final String subId) {
        }
      }, ChatToSupportActivity.this);


      Log.d("TAG", "SendMessagesHistory");

      // Load recent 100 messages from room.
      Client_Room.getChatHistory(100, new Date(), null, new HistoryListener() {

        @Override
        public void onLoadHistory(final List<RocketChatMessage> list, int unreadNotLoaded, ErrorObject error) {
          final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {

                  // The progress bar is hidden and the message pane and input are shown even when
                  // the history call returned an error.
                  if (error == null && list != null) {
                    addlastMessages(list);
                  }

                  circularProgressBar.setVisibility(View.GONE);
                  scr_messages.setVisibility(View.VISIBLE);
                  rl_write_message.setVisibility(View.VISIBLE);


                }
              });
            }
          });
          thread.setName("s0");
          thread.setPriority(Thread.MAX_PRIORITY);
          thread.start();


        }
      });
    }


  }


  @Override
  public void onMessage(String roomId, final RocketChatMessage message) {
    Log.d(TAG, "NewMessage received");
    // Stored before any type or sender filtering, so every incoming message id, markers included,
    // updates it.
    Prefs.setlastsupportmsgid(message.getMessageId());

    final Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {

        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (message.getMsgType() == RocketChatMessage.Type.TEXT) {
              // Own text becomes an I_sent row, support text a received row; other senders and
              // non-text messages add nothing.
              if (message.getSender().getUserName().equals(Username)) {

                if (message.getMessage().startsWith("log: ")) {

                  // The fixed greeting is only added as the first row of an empty chat, so
                  // repeated markers never add it again.
                  if (allMessages.size() == 0) {

                    Messagedata messagedata = new Messagedata(new Date().getTime(), false, false, "سلام! چه کمکی از دستم برمیاد؟ ", message.getMsgTimestamp(), false);
                    allMessages.add(messagedata);
                    MechanicMessages.add(messagedata);
                  }
                } else {


                  Messagedata messagedata = new Messagedata(new Date().getTime(), true, false, message.getMessage(), message.getMsgTimestamp(), false);
                  ClientMessages.add(messagedata);
                  allMessages.add(messagedata);
                }
              } else if (message.getSender().getUserName().equals(DriverUsername)) {
                Messagedata messagedata = new Messagedata(new Date().getTime(), false, false, message.getMessage(), message.getMsgTimestamp(), false);
                allMessages.add(messagedata);
                MechanicMessages.add(messagedata);

              }
            }


            // Called for every message; when nothing was appended no rows are notified, but the
            // delayed scroll to the bottom still runs.
            update_messages();


          }
        });
      }
    });
    thread.setName("onMessage");
    thread.setPriority(Thread.NORM_PRIORITY);
    thread.start();


  }

  Adapter_message messages_adapter;

  void update_messages() {
    if (messages_adapter == null) {
      // The adapter is built once and keeps reading the same allMessages list, so later rows only
      // need insert notifications.
      RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
      rv.setLayoutManager(new LinearLayoutManager(this));
      rv.setAdapter(messages_adapter = new Adapter_message(this, allMessages));
      scr_messages.setVisibility(View.VISIBLE);
      if (30 < allMessages.size()) {
        fab_scroll_down.setVisibility(View.VISIBLE);
      }
      circularProgressBar.setVisibility(View.GONE);


    } else {

      if (30 < allMessages.size()) {
        fab_scroll_down.setVisibility(View.VISIBLE);
      }
      // Notifies only the rows added since the last update.
      if (allMessages.size() > lastnumberofmessages) {
        // With 40 rows last time and 42 now, this notifies 2 rows inserted at position 40.
        messages_adapter.notifyItemRangeInserted(lastnumberofmessages, allMessages.size() - lastnumberofmessages);
      }
    }
    // Saved after each update so the next call only notifies rows appended since then.
    lastnumberofmessages = allMessages.size();

    // After 500 ms it jumps to the bottom and focuses the input; it also sets focusing_down_time,
    // which keeps the button hidden for 5 s after the jump.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        focusing_down_time = System.currentTimeMillis();
        scr_messages.fullScroll(View.FOCUS_DOWN);
        write_message.requestFocus();
      }
    }, 500);
  }

  int lastnumberofmessages = 0;
  long focusing_down_time;

  String from = "";

  void addlastMessages(List<RocketChatMessage> list) {

    if (!list.isEmpty()) {
      // Index 0 is stored as the latest support message id, while the loop below adds rows from
      // the last index to the first.
      Prefs.setlastsupportmsgid(list.get(0).getMessageId());
    }

    circularProgressBar.setVisibility(View.VISIBLE);

    // Walking backwards reverses the list, so the row for index 0 ends up last in allMessages.
    for (int i = list.size() - 1; i > -1; i--) {

      if (list.get(i).getMsgType() == RocketChatMessage.Type.TEXT) {
        if (list.get(i).getSender().getUserName().equals(Username)) {

          if (list.get(i).getMessage().startsWith("log: ")) {

            // Same greeting rule as onMessage: it is added only when no rows exist yet.
            if (allMessages.size() == 0) {

              Messagedata messagedata = new Messagedata(new Date().getTime(), false, false, "سلام! چه کمکی از دستم برمیاد؟ ", list.get(i).getMsgTimestamp(), false);
              allMessages.add(messagedata);
              MechanicMessages.add(messagedata);

            }
          } else {

            Messagedata messagedata = new Messagedata(new Date().getTime(), true, false, list.get(i).getMessage(), list.get(i).getMsgTimestamp(), false);
            ClientMessages.add(messagedata);
            allMessages.add(messagedata);
          }
        } else if (list.get(i).getSender().getUserName().equals(DriverUsername)) {
          Messagedata messagedata = new Messagedata(new Date().getTime(), false, false, list.get(i).getMessage(), list.get(i).getMsgTimestamp(), false);
          allMessages.add(messagedata);
          MechanicMessages.add(messagedata);

        }
      }
    }


    scr_messages.setVisibility(View.VISIBLE);
    circularProgressBar.setVisibility(View.GONE);

    Log.d(TAG, "ClientMessages.size(): " + ClientMessages.size());
    Log.d(TAG, "MechanicMessages.size(): " + MechanicMessages.size());

    update_messages();
  }


  @Override
  protected void onDestroy() {

    // The socket is closed only after the logout callback arrives.
    client.logout(new SimpleListener() {
      @Override
      public void callback(Boolean aBoolean, ErrorObject errorObject) {
        client.disconnect();


      }
    });
    super.onDestroy();
  }




}

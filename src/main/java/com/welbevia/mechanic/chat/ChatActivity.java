/*
 * Runs the chat screen and exchanges data with a chat connection only through EventBus events. On
 * resume it registers for events, empties the displayed list and posts a request for 30 history
 * messages. The history event then rebuilds the list, new-message events append to it, and
 * acknowledgment events mark a sent message as seen. Message bodies are JSON objects with auto and
 * message keys, plus isvisible for automatic messages and id for sent ones. allMessages is the
 * same list the adapter reads, so each change to it is followed by a notify call. Connectivity
 * events toggle a connecting banner and ask for history again when nothing is shown.
 */
package com.welbevia.mechanic.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.ChatConnectivityEvent;
import com.welbevia.mechanic.chat.eventbus.ListofMessageHistory;
import com.welbevia.mechanic.chat.eventbus.MessageAckEvent;
import com.welbevia.mechanic.chat.eventbus.NewMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessagesHistory;
import com.welbevia.mechanic.chat.eventbus.chat_ac_destroyed;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.rocketchat.core.model.RocketChatMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends MyActivity {
    RecyclerView rcMessages;
    ProgressBar circularProgressBar;
    Date starting_time;
    long focusing_down_time ;
    RelativeLayout rl_info,rl_write_message;
    ImageButton imgbtn_close;
    TextView tv_page_title;
    EditText write_message;
    ImageButton btn_send_message;
    Button start_chat;
    Adapter_message messages_adapter;
    FloatingActionButton fab_scroll_down;
    String TAG = "ChatActivity";
    String Username = "";
    private Handler scrollHandler;
    private Runnable scrollRunnable;
    boolean fab_is_down = false;
    /**
     * Split of the history by sender, cleared and refilled together with allMessages on each
     * history load.
     */
    List<Messagedata> ClientMessages = new ArrayList<>();
    List<Messagedata> MechanicMessages = new ArrayList<>();
    /**
     * Shared by reference with the adapter built in setupAdapter. It is always mutated in place,
     * because assigning a new list here would leave the adapter showing the old one.
     */
    List<Messagedata> allMessages = new ArrayList<>();
    private LinearLayout layoutConnecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Builds the local user name as "m" plus the stored mobile string without its first two
        // characters, so "abcdef" gives "mcdef". A history event later replaces it with the name
        // the event carries.
        Username = "m"+Prefs.getMobile().substring(2);

        starting_time = new Date();
        focusing_down_time = System.currentTimeMillis();

        // init must run before setupAdapter so rcMessages is found. Both must run before onResume,
        // which uses messages_adapter.
        init();
        setupAdapter();
    }

    void init(){
        rcMessages  = findViewById(R.id.rv);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        start_chat = findViewById(R.id.start_chat);
        imgbtn_close = findViewById(R.id.imgbtn_close);
        tv_page_title = findViewById(R.id.tv_page_title);
        rl_write_message = findViewById(R.id.rl_write_message);
        write_message = findViewById(R.id.write_message);
        btn_send_message= findViewById(R.id.btn_send_message);
        fab_scroll_down = findViewById(R.id.fab_scroll_down);
        rl_info = findViewById(R.id.rl_info);
        layoutConnecting=findViewById(R.id.layoutConnecting);

        fab_scroll_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusing_down_time = System.currentTimeMillis();
                // Scrolls to the newest row; the scroll listener then hides this button once that
                // row is fully visible.
                rcMessages.smoothScrollToPosition(messages_adapter.getItemCount()-1);
            }
        });

        rcMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if(layoutManager != null )
                    {
                        // The button is hidden only when the last row is completely visible, so a
                        // partly shown last message keeps it on screen.
                        if(layoutManager.findLastCompletelyVisibleItemPosition()==messages_adapter.getItemCount()-1){
                            fab_scroll_down.setVisibility(View.GONE);
                        }else {
                            fab_scroll_down.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){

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

        tv_page_title.setText("چت");

        btn_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    void sendMessage() {
        String messag = write_message.getText().toString();
        // The field is cleared before the check. Only the exact empty string is skipped, so
        // whitespace-only text is still sent.
        write_message.setText("");
        if (!messag.equals("")) {
            Date date_now = new Date();
            JSONObject msgobj = new JSONObject();
            try {
                msgobj.put("auto", false);
                msgobj.put("message", messag);
                msgobj.put("isvisible", true);
                // The id is the send time in milliseconds. The acknowledgment handler reads an id
                // field back and passes it to updateAcknowledgment, which matches rows by send
                // time.
                msgobj.put("id", date_now.getTime());
                Messagedata messagedata = new Messagedata(date_now.getTime(),true,false,messag,date_now,false);
                // The message is shown locally before it is posted; have_new_visible_message only
                // adds events whose i_sent is false.
                allMessages.add(messagedata);
                messages_adapter.notifyItemInserted(allMessages.size()-1);
                rcMessages.smoothScrollToPosition(allMessages.size()-1);
                EventBus.getDefault().post(new SendMessage(msgobj.toString()));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Rebuilds the displayed list from a history batch. All three lists are cleared and the
     * adapter is told first, then entries are appended one by one.
     */
    void addlastMessages(List<RocketChatMessage> historyMessages ){

        ClientMessages.clear();
        allMessages.clear();
        MechanicMessages.clear();
        messages_adapter.notifyDataSetChanged();
        circularProgressBar.setVisibility(View.VISIBLE);
        // Walks from the last index down to 0, so the batch's final entry is displayed first. Only
        // TEXT messages are considered.
        for (int i = historyMessages.size()-1; i>-1; i--) {
            if (historyMessages.get(i).getMsgType() == RocketChatMessage.Type.TEXT) {
                try {
                    JSONObject Jobj = new JSONObject(historyMessages.get(i).getMessage());
                    Log.d(TAG, "RocketChat list of history : " + Jobj.getString("message"));

                    // Automatic messages are kept only when isvisible is true and are otherwise
                    // dropped. Ownership is decided by comparing the sender's user name with
                    // Username: matches go to ClientMessages and all others to MechanicMessages.
                    if (Jobj.getBoolean("auto")) {
                        //automatic message
                        if (Jobj.getBoolean("isvisible")) {
                            //have automatic visible message
                            if (historyMessages.get(i).getSender().getUserName().equals(Username)) {
                                //have automatic visible message from client
                                Messagedata clientMessage = new Messagedata(new Date().getTime(), true, true, Jobj.getString("message"), historyMessages.get(i).getMsgTimestamp(),true);
                                Log.d(TAG,"addlastMessages0: RocketChat messages  : " + clientMessage.Message);
                                ClientMessages.add(clientMessage);
                                allMessages.add(clientMessage);
                            } else {
                                //have automatic visible message from mechanic
                                Messagedata automessage = new Messagedata(new Date().getTime(), false, true, Jobj.getString("message"), historyMessages.get(i).getMsgTimestamp(),false);
                                allMessages.add(automessage);
                                MechanicMessages.add(automessage);
                            }
                        }

                    }else {

                        //write text message
                        if (historyMessages.get(i).getSender().getUserName().equals(Username)) {
                            //client write text message
                            Messagedata clientMessage = new Messagedata(new Date().getTime(), true, false, Jobj.getString("message"), historyMessages.get(i).getMsgTimestamp(),true);
                            Log.d(TAG,"addlastMessages1: RocketChat messages  : " + clientMessage.Message);
                            ClientMessages.add(clientMessage);
                            allMessages.add(clientMessage);
                        } else {
                            //mechanic write text message
                            Messagedata clientMessage = new Messagedata(new Date().getTime(), false, false, Jobj.getString("message"), historyMessages.get(i).getMsgTimestamp(),false);
                            Log.d(TAG,"addlastMessages2: RocketChat messages  : " + clientMessage.Message);
                            allMessages.add(clientMessage);
                            MechanicMessages.add(clientMessage);
                        }




                    }

                    Log.d(TAG, "RocketChat ClientMessages.size(): " + ClientMessages.size());
                    Log.d(TAG, "RocketChat MechanicMessages.size(): " + MechanicMessages.size());

                    // Runs once per parsed message, so each step notifies only the last slot after
                    // the earlier clear reported a full data set change.
                    update_messages();

                } catch (JSONException e) {
                    // A body that is not JSON or lacks a required key skips only that entry, and
                    // the loop goes on with the next one.
                    Log.d(TAG, "RocketChat addlastMessages exception  : " + e.getMessage());
                }
            }
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    private void setupAdapter() {
        messages_adapter = new Adapter_message(ChatActivity.this,allMessages);
        rcMessages.setLayoutManager(new LinearLayoutManager(this));
        rcMessages.setAdapter(messages_adapter);
    }

    /**
     * Announces the last slot as inserted and scrolls to it, so a caller must have appended
     * exactly one item at the end. More than 30 items shows the scroll-down button, so 31 shows it
     * and 30 leaves it as it was.
     */
    void update_messages(){
        circularProgressBar.setVisibility(View.GONE);
        //add fab_scroll_down_view

        if(30<allMessages.size()){
            fab_scroll_down.setVisibility(View.VISIBLE);
        }

        if (allMessages.size()>0){
            messages_adapter.notifyItemInserted(allMessages.size()-1);
            rcMessages.smoothScrollToPosition(messages_adapter.getItemCount()-1);
        }

    }

    private void scrollDown() {
        scrollHandler.removeCallbacks(scrollRunnable);
        scrollHandler.postDelayed(scrollRunnable, 500); // اسکرولینگ به صورت با تاخیر
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListofMessageHistory event) {
        // The name from the event replaces the one built in onCreate, and addlastMessages compares
        // against it to tell the user's own messages from others.
        Username = event.Username;
        circularProgressBar.setVisibility(View.GONE);
        rl_write_message.setVisibility(View.VISIBLE);
        Log.d(TAG, "RocketChat ListofMessageHistory received");
        addlastMessages(event.HistoryMessageslist);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageAckEvent event) {
        Log.d(TAG, "onMessageAck onMessageEvent chatAck");
        Log.d(TAG, "RocketChat onMessageAck messageAck timeStamp -> " + event.getMessageDate().getTime());

        try {
            JSONObject json = new JSONObject(event.getMessage());
            // The id is read as a double and matched against send times in milliseconds, and
            // values of that size convert to double exactly.
            double id = json.getDouble("id");
            Log.d(TAG,"RocketChat MessageAckEvent id : " + id);
            messages_adapter.updateAcknowledgment(id);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewMessage event) {
        Log.d("TAG", "RocketChat onMessage ChatActivityAct getMessage: " + event.message.getMessage());
        Log.d("TAG", "RocketChat onMessage ChatActivityAct messageId : " + event.message.getMessageId());
        Log.d("TAG", "RocketChat onMessage ChatActivityAct senderId : " + event.message.getSender().getUserName());
        Log.d("TAG", "RocketChat onMessage ChatActivityAct time stamp : " + event.message.getMsgTimestamp().getTime());

        // Non-text messages are ignored. Automatic ones go through handle_commandes_from_chat,
        // which shows them only when marked visible, and others go straight to
        // have_new_visible_message.
        if (event.message.getMsgType() == RocketChatMessage.Type.TEXT) {


            try {
                JSONObject jobj = new JSONObject(event.message.getMessage());
                if(jobj.getBoolean("auto")){
                    //have new automatic message
                    handle_commandes_from_chat(event);
                }else {
                    //have new normal message
                    have_new_visible_message(event);
                }


            } catch (JSONException e) {
                // A body that is not valid JSON or has no auto key ends here with a toast instead
                // of being shown.
                circularProgressBar.setVisibility(View.GONE);
                Toast.makeText(ChatActivity.this, "خطایی پیش آمد لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatConnectivityEvent event) {
        Log.d(TAG, "RocketChat ChatConnectivityEvent event -> " + event.isConnected);
        if (event.isConnected){
            layoutConnecting.setVisibility(View.GONE);
            // History is requested on reconnect only when nothing is displayed, so messages
            // already on screen are kept as they are.
            if(allMessages.isEmpty()){
                circularProgressBar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new SendMessagesHistory(30));
            }
        }else {
            circularProgressBar.setVisibility(View.GONE);
            layoutConnecting.setVisibility(View.VISIBLE);
        }
    }

    void handle_commandes_from_chat(NewMessage message) throws JSONException {
        JSONObject jObj = new JSONObject(message.message.getMessage());
        // Visible automatic messages are displayed through the same path as normal ones; the
        // adapter then applies the automatic styling.
        if (jObj.getBoolean("isvisible")){
            have_new_visible_message(message);
        }
        try {



            switch (jObj.getString("cmd")) {
                case "dsLog":


                    break;
                case "dsReq":

                    break;
                case "dsRes":


                    break;
                case "dsEnd":


                    break;
                case "dsError":

                    break;

            }
        }catch (Exception e){}

    }

    void have_new_visible_message(NewMessage message){
        // Only events with i_sent false are appended; the user's own outgoing messages are added
        // locally by sendMessage.
        if (!message.i_sent) {
            //have new message from client
            try {
                JSONObject jsonObject = new JSONObject(message.message.getMessage());
                // On the normal path auto is false, and on the command path it is true, which
                // gives the row the automatic bubble style. Parse failures are logged and the
                // message is not shown.
                boolean isauto = jsonObject.getBoolean("auto");
                String messageText = jsonObject.getString("message");

                Messagedata normalMessage = new Messagedata(new Date().getTime(), false, isauto,messageText,message.message.getMsgTimestamp(),false);
                allMessages.add(normalMessage);
                update_messages();
            } catch (Exception e) {
                Log.d(TAG,"RocketChat have_new_visible_message exception : " + e.getMessage());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is needed because EventBus rejects registering the same subscriber twice, and
        // onResume can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each resume clears the screen and requests a fresh batch of 30, so history is reloaded
        // from scratch rather than merged.
        allMessages.clear();
        messages_adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new SendMessagesHistory(30));
    }

    @Override
    public void onDestroy() {
        Log.d("jordan", "location service destroyed");
        // Other subscribers are told the screen is gone before this one stops receiving events.
        EventBus.getDefault().post(new chat_ac_destroyed());
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

}

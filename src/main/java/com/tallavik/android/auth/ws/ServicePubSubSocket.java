/*
 * Bound Android service that keeps one WebSocket to a pub/sub endpoint and reports account events
 * to observers. Public calls post Message codes to a background looper thread, whose handler opens
 * or closes the socket. OkHttp listener callbacks then set or clear mWebSocket, send a subscribe
 * frame for the bound user's own topic on open, and turn incoming "message" events into observer
 * callbacks posted to the main thread. After a failure or a server close, a reconnect runnable is
 * scheduled with a delay that doubles after each failure, unless an explicit disconnect has set
 * dontReconect. onBind supplies the API key and id extras that the subscribe frame uses.
 */
package com.tallavik.android.auth.ws;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import timber.log.Timber;

public class ServicePubSubSocket extends Service
{
	/**
	 * These codes select the observer callback in processUserUpdateMessage, which tests the
	 * literals 0, 1 and 2; they are never posted to the worker handler.
	 */
	private static final int WHAT_TALKING = 9;
	private static final int WHAT_PROFILE_VERIFY = 0;
	private static final int WHAT_PROFILE_UPDATE = 1;
	private static final int WHAT_ACCOUNT_DELETED = 2;

	/**
	 * Written by onBind and read on the OkHttp thread in subscribeToSelf, hence volatile.
	 */
	private volatile String apiKey;
	/**
	 * Static, so one client is shared by every instance; a null value also tells onFailure that an
	 * explicit disconnect already ran, so observers are not told twice.
	 */
	private static OkHttpClient socketClient;
	private volatile WebSocket mWebSocket;
	String razerId;
	private final static String TAG = "ServicePubSubSocket";
	private static final int WHAT_CONNECT = 1;
	private static final int WHAT_DISCONNECT = 2;
	private static final int WHAT_SUBSCRIBE_TO_TOPICS = 3;
	private static final int WHAT_UBSUBSCRIBE_TO_TOPICS = 4;
	private static final int WHAT_PUBLISH_MESSAGE = 5;
	private static final int WHAT_UNSUBTO_TOPIC_IMMEDIATELY = 6;
	private static final int WHAT_UNSUB_TO_ARRAY_OF_TOPICS = 7;
    private static final int WHAT_SUBCRIBE_TO_TOPIC_AND_SLEEP = 8;
    /**
     * Set only when a new client is built, and used to log how long the socket took to open.
     */
    volatile long startConnection = 0;
	private Handler mainLooper;
	
	/**
	 * Concurrent set, because callers add to it while the same live object is handed to the worker
	 * thread as a message payload.
	 */
	private ConcurrentSkipListSet<String> topics;
	private ConcurrentHashMap<String, String> unsubScribeTopics;
	
	private BGThread bgThread;


	private Collection<IProfileUpdate> profileUpdateObservers;

	long starTime;

	public static boolean starting = false;
	private Collection<IConnectionInterface> connectionObservers;

    private volatile boolean discconnectBecauseOfLogin = false;

	/**
	 * Example: with no socket and the flag unset, a call 5000 ms after onCreate returns true,
	 * while one at 13000 ms returns false.
	 */
	public boolean isConnnectingFromRelogORConnected() {
	    if (isConnected()) {
	        return true;
        }
        // treated as connecting during the first 12 seconds after the service was created
        if (System.currentTimeMillis() - starTime < 12000 || discconnectBecauseOfLogin) {
            return true;
        }
	    return false;
    }

	
	/**
	 * Returned from onBind; observers go into synchronized lists created in onCreate. Null
	 * observers are ignored, and because the lists allow duplicates, an observer added twice is
	 * called twice and each remove drops one copy.
	 */
	public class PubSubBinder extends Binder
	{
		
		public ServicePubSubSocket getService()
		{
			return ServicePubSubSocket.this;
		}

        public void addProfileUpdateObserver(IProfileUpdate observer)
		{
			if (observer == null)
				return;

			logMessage("observer emailVerfication add " + observer.toString());

			ServicePubSubSocket.this.profileUpdateObservers.add(observer);
		}
		
		public void removeProfileUpdateObserver(IProfileUpdate observer)
		{
			if (observer == null)
				return;

			logMessage("observer emailVerfication remove " + observer.toString());

			ServicePubSubSocket.this.profileUpdateObservers.remove(observer);
		}


		public void connectSocket()
		{
			ServicePubSubSocket.this.connect();
		}

		public void addConnectionObserver(IConnectionInterface observer)
		{
			if (observer == null)
				return;

			logMessage("observer Connection add " + observer.toString());

			ServicePubSubSocket.this.connectionObservers.add(observer);
		}
		
		public void removeConnectionObserver(IConnectionInterface observer)
		{
			if (observer == null)
				return;

			logMessage("observer Connection remove " + observer.toString());

			ServicePubSubSocket.this.connectionObservers.remove(observer);
		}
	};;

	private PubSubBinder thisBinder = new PubSubBinder();

	@Override
	public IBinder onBind(Intent intent) {

		// These extras are what subscribeToSelf later sends; a missing extra leaves the field
		// null.
		apiKey = intent.getStringExtra("api_key");
		razerId = intent.getStringExtra("razerId");

		return thisBinder;
	}
	
	private AccountManager am;

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		am = (AccountManager) getSystemService(ACCOUNT_SERVICE);
		
		mainLooper = new Handler(getMainLooper());

		starTime = System.currentTimeMillis();

		
		log("oncreate");
		
		this.unsubScribeTopics = new ConcurrentHashMap<String, String>();
		this.topics = new ConcurrentSkipListSet<>();
		
		bgThread = new BGThread();
		bgThread.start();

		connectionObservers = Collections.synchronizedCollection(new ArrayList<IConnectionInterface>());
		profileUpdateObservers = Collections.synchronizedCollection(new ArrayList<>());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		log("Removing reconnect handler if any");
		// Drops any pending retry so a destroyed service does not reconnect.
		reconnectHandler.removeCallbacks(reconnectRunnable);

		// The disconnect is queued before cleanup calls quitSafely, which still delivers messages
		// already due, so the socket is closed on the worker thread before its looper stops.
		disconnect();

		if (bgThread != null)
		{
			bgThread.cleanup();
			bgThread.interrupt();
			bgThread = null;
		}

		log("serviceDestroyed");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		int result = super.onStartCommand(intent, flags, startId);
		System.out.print("");
		return result;
	}
	
	public void connect()
	{
		// The handler only exists once the worker thread has run, so a call made just after the
		// thread starts is silently dropped.
		if (bgThread == null || bgThread.handler == null)
			return;
		
		Message.obtain(bgThread.handler, WHAT_CONNECT).sendToTarget();	
	}
	
	public void disconnect()
	{
		if (bgThread == null)
			return;
		
		Message.obtain(bgThread.handler, WHAT_DISCONNECT).sendToTarget();	
	}

	
	/**
	 * Removes the topic locally; the posted message's only effect in the handler is to open a
	 * socket if none exists.
	 */
	public void immediateUnsubscribe(final String topicToUnSubscribe)
	{
		if (TextUtils.isEmpty(topicToUnSubscribe))
			return;
		
		this.topics.remove(topicToUnSubscribe);
		
		log("immediateUnsub:" + topicToUnSubscribe);
		
		Message.obtain(bgThread.handler, WHAT_UNSUBTO_TOPIC_IMMEDIATELY, topicToUnSubscribe).sendToTarget();

	}
	
	public void setWhatDisconnect()
	{
		disconnect();
	}
	
	public void subscribeToTopic(String topicId)
	{
		this.topics.add(topicId);
		
		log("subscribing to " + topicId);

		// restart the worker thread if it has died, giving it time to create its handler
		if (!bgThread.isAlive())
		{
			bgThread = new BGThread();
			bgThread.start();
			try
			{
				Thread.sleep(100);
			} catch (InterruptedException e)
			{
				Log.e(TAG, Log.getStackTraceString(e));
			}
		}
		
		// The shared set itself is sent, not a copy, so the receiver sees later additions too.
		Message.obtain(bgThread.handler, WHAT_SUBSCRIBE_TO_TOPICS, topics).sendToTarget();	
	}
	
	/**
	 * Posts only when at least one id is new. For example, with {a} stored, [a, b] adds b and
	 * posts once, while [a] posts nothing. A null entry throws, because the skip-list set rejects
	 * null.
	 */
	public void subscribeToTopics(String[] topicsIds)
	{
		if (topicsIds == null || bgThread == null)
			return;

		boolean hasSomethingtoSubscribe = false;

		for (int i = 0; i < topicsIds.length; i++) {
			String topicId = topicsIds[i];
			if (!topics.contains(topicId)) {
				this.topics.add(topicId);
				hasSomethingtoSubscribe = true;
			}
		}
		
		if (hasSomethingtoSubscribe) {
		    Message.obtain(bgThread.handler, WHAT_SUBSCRIBE_TO_TOPICS, topics).sendToTarget();
        }
	}


    public void subscribeToTopics(ArrayList<String> topics) {
        if (topics != null && !topics.isEmpty()) {
            String[] topicsArray = new String[topics.size()];
            topics.toArray(topicsArray);
            subscribeToTopics(topicsArray);
        }
	}
	
	public boolean isSubscribed(String topicId)
	{
		return this.topics.contains(topicId);
	}
	
	/**
	 * True only from onOpen until a failure, a server close or disconnectSocket clears the field.
	 */
	public boolean isConnected()
	{
		return this.mWebSocket != null;
		
	}

    /**
     * Nothing is shown unless toast is true; the toast is posted to the main looper so it can be
     * shown from the socket or worker threads.
     */
    private void log(String logMessage, boolean toast) {

      if (toast) {
          mainLooper.post(new Runnable() {
              @Override
              public void run() {
                  Toast.makeText(ServicePubSubSocket.this.getApplicationContext(), logMessage, Toast.LENGTH_SHORT).show();
              }
          });
      }
    }

    private void log(String logMessage) {
       log(logMessage, false);
    }
	
	
	/**
	 * Exceptions are logged and swallowed so onOpen still goes on to notify connection observers.
	 */
	private void subscribeToSelf()
	{
		try
		{
			postSocketMessage(new SubscribeMessage(razerId, apiKey));
		}
		catch (Exception ex)
		{
			Log.e(TAG, Log.getStackTraceString(ex));
		}
	}
	
	private static void clearSocketClient()
	{
		socketClient = null;
	}
	
	WebSocketListener mWebSocketListener = new WebSocketListener() {
		
		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			// Publishing the socket and resetting the backoff to 1 s here means the next failure
			// retries quickly again.
			ServicePubSubSocket.this.mWebSocket = webSocket;
			ServicePubSubSocket.this.reconnectTimeSeconds = 1;

			long stopConnecting = System.currentTimeMillis();

			log("socket onOpen: " + (stopConnecting - ServicePubSubSocket.this.startConnection) + "ms");

			subscribeToSelf();

			sendObserversOnTalking();
		}
		
		@Override
		public void onMessage(WebSocket webSocket, String text) {
			System.out.print("");

		    log("messageReceived" + ":\n" + text);

			try
			{
				JSONObject jsonObject = new JSONObject(text);
				if (jsonObject.has("event") && jsonObject.getString("event").equalsIgnoreCase("message"))
				{
					if (jsonObject.has("data"))
					{
						JSONObject data = jsonObject.getJSONObject("data");

						if (data.getString("event").equalsIgnoreCase("user_verified"))
						{
							notifyUserUpdate(WHAT_PROFILE_VERIFY);
						}

						if (data.getString("event").equalsIgnoreCase("profile_updated"))
						{
							notifyUserUpdate(WHAT_PROFILE_UPDATE);
						}

						if (data.getString("event").equalsIgnoreCase("account_deleted"))
						{
							notifyUserUpdate(WHAT_ACCOUNT_DELETED);
						}



					}
				}
			}
			catch (Exception ex)
			{
				Log.e(TAG, Log.getStackTraceString(ex));
			}
		}
		
		@Override
		public void onMessage(WebSocket webSocket, ByteString bytes) {
			// binary frames are ignored
		}
		
		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			// After disconnectSocket the client is already null, so an explicit disconnect does
			// not fire onPubSubDisconnected.
			if (socketClient != null)
				sendObserversOnDisconnected();
			
			clearSocketClient();
			ServicePubSubSocket.this.mWebSocket = null;

			System.out.print("");
            // After an explicit disconnect no retry is scheduled; the flag is cleared when a new
            // connection starts.
            if (dontReconect) {
                return;
            }

			// The retry is posted before the delay doubles, so successive failures wait 1, 2, 4, 8
			// seconds and so on, with no upper bound, until onOpen resets it.
			reconnectHandler.postDelayed(reconnectRunnable, reconnectTimeSeconds * 1000);

			// exponential backoff for the next attempt
			reconnectTimeSeconds *= 2;
			
			t.printStackTrace();

			log("onFailure" + t.getMessage() + ", " + (response != null ? response.toString() : ""));
			log("next reconectTime:" + reconnectTimeSeconds);
		}
		
		@Override
		public void onClosing(WebSocket webSocket, int code, String reason) {
		    log("onClosing");
			// Only the current socket is handled, so a late close from an older socket cannot
			// clear a newer one; this retry reuses the current delay without doubling it.
			if (ServicePubSubSocket.this.mWebSocket == webSocket) {
				ServicePubSubSocket.this.mWebSocket = null;
				webSocket.close(1000, null);
				if (!dontReconect) {
					reconnectHandler.postDelayed(reconnectRunnable, reconnectTimeSeconds * 1000);
				}
			}
		}
		
		@Override
		public void onClosed(WebSocket webSocket, int code, String reason) {
			log("onClosed");
		}
	};
	
	
	
	/**
	 * Reuses an existing client but always opens a new WebSocket. Clearing dontReconect here lets
	 * failures of this new attempt schedule retries again.
	 */
	private synchronized void connectSocket()
	{
			dontReconect = false;
			if (socketClient == null)
			{

                this.startConnection = System.currentTimeMillis();

			    log("connecting to socket");

				OkHttpClient.Builder clientConfig = new OkHttpClient.Builder();
				// A zero read timeout means OkHttp never times out an idle read, which a
				// long-lived socket waiting for events needs.
				clientConfig.readTimeout(0L, TimeUnit.NANOSECONDS);
				socketClient = clientConfig.build();
			}

			Request.Builder ub = new Request.Builder();
			ub.url("wss://pubsub.example/ws");
			Request request = ub.build();

			log("connecting to: wss://pubsub.example/ws", false);
			socketClient.newWebSocket(request, mWebSocketListener);

	}
	
	private void disconnectSocket()
	{
	    log("disconnectSocket");
        // The flag is set before closing so the onClosing and onFailure callbacks this close
        // triggers do not schedule a retry.
        dontReconect = true;
		clearSocketClient();
		
		if (mWebSocket != null)
		{
			mWebSocket.close(1000, "force disconnectSocket()");
		}
		
		mWebSocket = null;
	}
	
	
	/**
	 * When no socket is open, mWebSocket is null and the resulting NullPointerException is only
	 * logged as a warning, so the message is dropped; any other exception is logged and rethrown
	 * to the caller.
	 */
	private void postSocketMessage(SocketMessage message) throws IOException
	{
		String payload = message.getSocketPayload();

		log("SendingToSocket:\n" + payload);

		try
        {
			mWebSocket.send(payload);
        }
        catch (NullPointerException ex)
        {
            Timber.w("Not connected");
        }
		catch (Exception ex)
        {
            Log.e(TAG, Log.getStackTraceString(ex));
            throw ex;
        }
	}

	/**
	 * Posts one Runnable per observer to the main thread, and what picks the callback: 0 for email
	 * verified, 1 for profile update, 2 for account deleted.
	 */
	private void processUserUpdateMessage(final int what, Object message)
	{
		for (final IProfileUpdate thisObserver : this.profileUpdateObservers) {

			mainLooper.post(new Runnable() {
				@Override
				public void run() {
					if (what == 0) {
						thisObserver.onEmailVerfied();
					}

					if (what == 1) {
						thisObserver.onProfileUpdate();
					}

					if (what == 2) {
						thisObserver.onAccountDeleted();
					}
				}
			});
		}
	}

	private void notifyUserUpdate(final int what)
	{
		processUserUpdateMessage(what, null);
	}


	/**
	 * Built with no looper argument, so it uses the looper of the thread that constructs the
	 * service.
	 */
	private Handler reconnectHandler = new Handler();

	private Runnable reconnectRunnable = new Runnable() {
		@Override
		public void run() {
			// A retry that arrives after something else reconnected does nothing; otherwise
			// connect() posts WHAT_CONNECT to the worker thread.
			if (mWebSocket != null) {
				log("already connected");
			} else {
				connect();
			}
		}
	};

	public static OkHttpClient getSocketClient() {
		return socketClient;
	}

	private long reconnectTimeSeconds = 1;
	private volatile long lastPostMessage = 0;
	private HashMap<String, HashSet<String>> likesSession = new HashMap<>();
	private boolean resusbAfterLogin = false;
	private volatile boolean dontReconect = false;

    /**
     * Worker thread that owns the looper on which every socket open and close runs; handler stays
     * null until run() has created it.
     */
    public class BGThread extends Thread
    {
		public Handler handler;

		private volatile String lastmessage = null;

		private long lastMessageSent = 0;
		private long lastPostMessage = 0;

        private void startHandler()
        {
            handler = new Handler()
            {
                @Override
                public void handleMessage(android.os.Message msg)
                {
                    super.handleMessage(msg);

                    // Every code other than connect or disconnect first opens a socket if none
                    // exists; the switch below acts only on connect and disconnect, so other codes
                    // have no further effect.
                    if (msg.what != WHAT_CONNECT && msg.what != WHAT_DISCONNECT)
                    {
                        if (mWebSocket == null)
                        {
                            connectSocket();
                        }
                    }

                    switch (msg.what)
                    {
                        case WHAT_CONNECT:
                        {
							connectSocket();
                            break;
                        }
                        case WHAT_DISCONNECT:
                        {
                            disconnectSocket();
                            break;
                        }

					}
                }
            };
        }

        public void cleanup()
        {
			//stop looper
			handler.getLooper().quitSafely();
			interrupt();
		}

        @Override
        public void run()
        {
            super.run();
            
            // Must come before startHandler, because a Handler built without arguments binds to
            // the current thread's looper.
            Looper.prepare();
            
            startHandler();

            Looper.loop();
        }
    }


    /**
     * Each callback is posted to the main thread, so observers never run on the OkHttp thread.
     */
    private void sendObserversOnDisconnected()
	{
		for (final IConnectionInterface thisObserver : this.connectionObservers)
		{
			mainLooper.post(new Runnable()
			{
				@Override
				public void run()
				{
					thisObserver.onPubSubDisconnected();
				}
			});
		}
	}

	private void sendObserversOnTalking()
    {
       for (final IConnectionInterface thisObserver : this.connectionObservers)
       {
           mainLooper.post(new Runnable()
           {
               @Override
               public void run()
               {
                   thisObserver.onPubSubConnected();
               }
           });
       }
	}


    private void sendCSR()
    {

    }


	private void logMessage(String log) {
		log(log);
	}

	public interface IConnectionInterface
	{
		void onPubSubConnected();

		void onPubSubDisconnected();
	}

    public interface ICertificate
    {
        void onCertificateReceived(String base64Cerificate);
    }
	
	public interface ITalking
	{
		void onTalking(String razerId, boolean talking);
	}

	public interface IProfileUpdate {
		void onEmailVerfied();

		void onProfileUpdate();

		void onAccountDeleted();
	}
}

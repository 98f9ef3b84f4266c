/*
 * Client-side singleton that forwards card, account and payment requests to a remote ITsmService
 * and routes the service's asynchronous answers back to each caller's ICallback. Each public
 * request method checks its arguments and asks IUPJniInterface.cSKV about the app's package name.
 * If that passes, it builds a fresh request whose non-empty string fields go through
 * IUPJniInterface.eMG and calls the service with a ResultCallback tagged by request type and a
 * per-type counter. Otherwise, or when the service answers -2, it hands the original request to a
 * RequestTask. Pending caller callbacks live in one map per type, keyed by the counter as a
 * string; ResultCallback looks them up, delivers the decoded Bundle through sendResult and removes
 * them. Every method returns -1 while remoteService is null, so bindService must run and the
 * connection must be set up first.
 */
package com.unionpay.tsmservice;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.data.CardIdentity;
import com.unionpay.tsmservice.request.AccountRequest;
import com.unionpay.tsmservice.request.ActivateRequest;
import com.unionpay.tsmservice.request.AppRequest;
import com.unionpay.tsmservice.request.BaseRequest;
import com.unionpay.tsmservice.request.BindRequest;
import com.unionpay.tsmservice.request.CardInfoRequest;
import com.unionpay.tsmservice.request.CardListRequest;
import com.unionpay.tsmservice.request.CardRequest;
import com.unionpay.tsmservice.request.ChannelInfoRequest;
import com.unionpay.tsmservice.request.ChannelRequest;
import com.unionpay.tsmservice.request.CheckRequest;
import com.unionpay.tsmservice.request.DeleteRequest;
import com.unionpay.tsmservice.request.ListRequest;
import com.unionpay.tsmservice.request.LoginRequest;
import com.unionpay.tsmservice.request.LogoutRequest;
import com.unionpay.tsmservice.request.OpenRequest;
import com.unionpay.tsmservice.request.PayRequest;
import com.unionpay.tsmservice.request.PinRequest;
import com.unionpay.tsmservice.request.QueryRequest;
import com.unionpay.tsmservice.request.QuotaRequest;
import com.unionpay.tsmservice.request.ReadRequest;
import com.unionpay.tsmservice.request.RegisterRequest;
import com.unionpay.tsmservice.request.ResetRequest;
import com.unionpay.tsmservice.request.SessionRequest;
import com.unionpay.tsmservice.request.SetupRequest;
import com.unionpay.tsmservice.request.SignRequest;
import com.unionpay.tsmservice.request.SmsRequest;
import com.unionpay.tsmservice.request.StatusRequest;
import com.unionpay.tsmservice.request.UnbindRequest;
import com.unionpay.tsmservice.request.UpdateRequest;
import com.unionpay.tsmservice.request.VerifyRequest;
import com.unionpay.tsmservice.result.AccountResult;
import com.unionpay.tsmservice.result.ActivateResult;
import com.unionpay.tsmservice.result.BindResult;
import com.unionpay.tsmservice.result.CardInfoResult;
import com.unionpay.tsmservice.result.CardResult;
import com.unionpay.tsmservice.result.ChannelInfoResult;
import com.unionpay.tsmservice.result.DeleteResult;
import com.unionpay.tsmservice.result.ListResult;
import com.unionpay.tsmservice.result.LoginResult;
import com.unionpay.tsmservice.result.LogoutResult;
import com.unionpay.tsmservice.result.PinResult;
import com.unionpay.tsmservice.result.QueryResult;
import com.unionpay.tsmservice.result.QuotaResult;
import com.unionpay.tsmservice.result.ReadResult;
import com.unionpay.tsmservice.result.RegisterResult;
import com.unionpay.tsmservice.result.ResetResult;
import com.unionpay.tsmservice.result.SetupResult;
import com.unionpay.tsmservice.result.SmsResult;
import com.unionpay.tsmservice.result.UnbindResult;
import com.unionpay.tsmservice.result.UpdateResult;
import com.unionpay.tsmservice.utils.IUPJniInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getInstance must be called before anything else: it creates the singleton and the shared
 * listener list, which executeRequest, addListener, removeListener and the notify helpers all
 * read.
 */
public class TsmServiceManager {
	/**
	 * Created once by getInstance with the application context and never cleared afterwards;
	 * executeRequest passes this same object to every RequestTask, so the fallback path always
	 * works on the singleton.
	 */
	private static TsmServiceManager instance;

	/**
	 * Static and shared by every caller; it stays null until getInstance creates it, so the
	 * listener methods must not be used before getInstance.
	 */
	static ArrayList<ConnectionListener> listeners;

	private Context context = null;

	private ServiceConnection serviceConnection = null;

	/**
	 * Package-private and never assigned in this class. Every request method reads it once into a
	 * local, so the null check and the following service call both see the same reference.
	 */
	ITsmService remoteService = null;

	/**
	 * Package-private; within this class it is only cleared, in unbindService, and bindService
	 * skips binding while it is true.
	 */
	boolean connected = false;

	/**
	 * One map per request type, selected by getCallbacks. Each key is the decimal string of a
	 * requestCounters slot, and each value is the caller's ICallback waiting for that request's
	 * answer.
	 */
	private HashMap<String, ICallback> pendingBindCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingCardCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingSmsCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingQueryCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingOpenCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingActivateCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingSetupCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingAccountCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingCardListCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingPinCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingQuotaCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingUnbindCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingRegisterCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingUpdateCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingReadCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingChannelInfoCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingLoginCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingLogoutCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingDeleteCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingListCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingAppCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingPayCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingSessionCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingChannelCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingVerifyCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingSignCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingCardInfoCallbacks = new HashMap<>();
	private HashMap<String, ICallback> pendingResetCallbacks = new HashMap<>();

	/**
	 * ResultHandler is given this manager. The Handler is tied to the main looper, so any message
	 * it handles runs on the application's main thread.
	 */
	private final Handler.Callback handlerCallback = new ResultHandler(this);
	final Handler handler = new Handler(Looper.getMainLooper(), handlerCallback);

	// next request id per request type
	private int[] requestCounters;

	static {
		// If the native library cannot be loaded, the error is only printed, so loading this class
		// still succeeds.
		try {
			System.loadLibrary("uptsmaddon");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		// Both statics start out null; getInstance fills them lazily.
		instance = null;
		listeners = null;
	}

	/**
	 * Allocates 30 counters, one for each request type index 0 to 29 used by getCallbacks and the
	 * request methods. A RuntimeException is thrown when IUPJniInterface.iJE rejects the context;
	 * the assignment in getInstance then never happens, so instance stays null and the next
	 * getInstance call tries again.
	 */
	private TsmServiceManager(Context context2) {
		this.context = context2;
		this.requestCounters = new int[30];
		if (!IUPJniInterface.iJE(context2)) {
			throw new RuntimeException();
		}
	}

	/**
	 * Fallback path. It wraps the original, untransformed request and the caller's callback in a
	 * RequestTask bound to the singleton and returns whatever execute() reports. It is used when
	 * cSKV returns false or the service answers -2.
	 */
	private static int executeRequest(int type, BaseRequest command,
			ICallback callback) throws RemoteException {
		return new RequestTask(instance, type, command, callback).execute();
	}

	/**
	 * Same as the three-argument form, but it also forwards the extra IResultCallback that
	 * requestCardList, pay, requestApp and sign accept.
	 */
	private static int executeRequest(int type, BaseRequest command,
			ICallback callback, IResultCallback extraCallback)
			throws RemoteException {
		return new RequestTask(instance, type, command, callback,
				extraCallback).execute();
	}

	/**
	 * Maps a request type to its pending-callback map; ResultCallback uses it for lookup, removal
	 * and the emptiness check. Types 26 and 27 (check and queryStatus), and any value outside 0 to
	 * 29, give null, because those two requests hand the caller's callback straight to the service
	 * and never register here. Example: type 17 gives pendingPayCallbacks.
	 */
	static HashMap<String, ICallback> getCallbacks(TsmServiceManager manager, int type) {
		HashMap<String, ICallback> callbacks;
		switch (type) {
		case 0:
			callbacks = manager.pendingBindCallbacks;
			break;
		case 1:
			callbacks = manager.pendingCardCallbacks;
			break;
		case 2:
			callbacks = manager.pendingQueryCallbacks;
			break;
		case 3:
			callbacks = manager.pendingSmsCallbacks;
			break;
		case 4:
			callbacks = manager.pendingActivateCallbacks;
			break;
		case 5:
			callbacks = manager.pendingOpenCallbacks;
			break;
		case 6:
			callbacks = manager.pendingDeleteCallbacks;
			break;
		case 7:
			callbacks = manager.pendingRegisterCallbacks;
			break;
		case 8:
			callbacks = manager.pendingUpdateCallbacks;
			break;
		case 9:
			callbacks = manager.pendingSetupCallbacks;
			break;
		case 10:
			callbacks = manager.pendingUnbindCallbacks;
			break;
		case 11:
			callbacks = manager.pendingPinCallbacks;
			break;
		case 12:
			callbacks = manager.pendingLogoutCallbacks;
			break;
		case 13:
			callbacks = manager.pendingLoginCallbacks;
			break;
		case 14:
			callbacks = manager.pendingSessionCallbacks;
			break;
		case 15:
			callbacks = manager.pendingAccountCallbacks;
			break;
		case 16:
			callbacks = manager.pendingAppCallbacks;
			break;
		case 17:
			callbacks = manager.pendingPayCallbacks;
			break;
		case 18:
			callbacks = manager.pendingCardListCallbacks;
			break;
		case 19:
			callbacks = manager.pendingQuotaCallbacks;
			break;
		case 20:
			callbacks = manager.pendingReadCallbacks;
			break;
		case 21:
			callbacks = manager.pendingChannelCallbacks;
			break;
		case 22:
			callbacks = manager.pendingChannelInfoCallbacks;
			break;
		case 23:
			callbacks = manager.pendingListCallbacks;
			break;
		case 24:
			callbacks = manager.pendingVerifyCallbacks;
			break;
		case 25:
			callbacks = manager.pendingSignCallbacks;
			break;
		case 28:
			callbacks = manager.pendingCardInfoCallbacks;
			break;
		case 29:
			callbacks = manager.pendingResetCallbacks;
			break;
		default:
			callbacks = null;
			break;
		}
		return callbacks;
	}

	/**
	 * Calls onConnected on every non-null listener in the order they were added. It does nothing
	 * when getInstance has not yet created the list or when the list is empty.
	 */
	static void notifyConnected() {
		if (listeners != null && listeners.size() > 0) {
			for (ConnectionListener listener : listeners) {
				if (listener != null) {
					listener.onConnected();
				}
			}
		}
	}

	/**
	 * Dispatches one service answer to one caller callback. Only the errorCode "10000" counts as
	 * success, and the whole bundle goes to onResult; any other code, including a missing one,
	 * goes to onError together with errorDesc. A null callback, which is what an unregistered id
	 * yields, is ignored. A RemoteException from the caller's side is printed and swallowed.
	 */
	static void sendResult(ICallback callback, Bundle bundle) {
		if (callback != null) {
			try {
				String errorCode = bundle.getString("errorCode");
				if ("10000".equals(errorCode)) {
					callback.onResult(bundle);
				} else {
					callback.onError(errorCode, bundle.getString("errorDesc"));
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mirror of notifyConnected for onDisconnected, with the same handling of null and empty
	 * lists.
	 */
	static void notifyDisconnected() {
		if (listeners != null && listeners.size() > 0) {
			for (ConnectionListener listener : listeners) {
				if (listener != null) {
					listener.onDisconnected();
				}
			}
		}
	}

	/**
	 * Returns null for a null context instead of throwing. The singleton keeps the application
	 * context rather than the one passed in, so an Activity given here is not retained. Once the
	 * instance exists, later calls ignore their context argument.
	 */
	public static TsmServiceManager getInstance(Context context) {
		if (context == null) {
			return null;
		}
		if (instance == null) {
			instance = new TsmServiceManager(context.getApplicationContext());
		}
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		return instance;
	}

	/**
	 * Copy used by pay and requestAccount, so that values passed through eMG are written into a
	 * new map and not into the caller's map. Entries with a null key or a null value are dropped,
	 * and a null map gives an empty one. Example: {a=1, b=null} copies to {a=1}.
	 */
	private static HashMap<String, String> copyMap(HashMap<String, String> map) {
		if (map == null) {
			return new HashMap<String, String>();
		}
		HashMap<String, String> map2 = new HashMap<String, String>();
		for (String key : map.keySet()) {
			if (key != null) {
				String value = map.get(key);
				if (value != null) {
					map2.put(new String(key), new String(value));
				}
			}
		}
		return map2;
	}

	/**
	 * Not synchronized, with no cSKV check and no eMG step: the strings go to the service exactly
	 * as given. Returns -3 for a null or empty array and -1 while no service is connected.
	 */
	public int fetchStrings(int type, String[] param) throws RemoteException {
		if (param == null || param.length == 0) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote != null) {
			return remote.fetchStrings(type, param);
		}
		return -1;
	}

	/**
	 * Type 18. On the direct path the service receives a ResultCallback for the answer, plus
	 * extraCallback unchanged. Returns -3 for a null command or callback, -1 without a service,
	 * and otherwise the value from the service or from RequestTask.
	 */
	public synchronized int requestCardList(CardListRequest command, ICallback callback,
			IResultCallback extraCallback) throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		// cSKV picks the path for the whole call: true builds a transformed copy for the service,
		// and false skips the service and goes to RequestTask with the original command.
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			// the service gets the request fields encrypted
			CardListRequest command2 = new CardListRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			// Card info is forwarded only when both its id and its type are non-empty; with a
			// partial CardInfo the copy carries no card info at all.
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			// The ResultCallback takes the current counter as its id, and the counter advances
			// only after the service accepts with 0. Example: with requestCounters[18] at 2, the
			// callback carries id 2, the caller's callback is stored under "2", and the counter
			// becomes 3.
			int result2 = remote.requestCardList(command2, new ResultCallback(
					18, this.requestCounters[18]), extraCallback);
			// -2: fall back to the task based request
			if (-2 == result2) {
				return executeRequest(18, command, callback, extraCallback);
			}
			// Any other nonzero code is returned without registering the caller's callback. A
			// later answer for that id then finds nothing in the map, and sendResult ignores it.
			if (result2 == 0) {
				pendingCardListCallbacks.put("" + this.requestCounters[18]++,
						callback);
			}
			return result2;
		}
		return executeRequest(18, command, callback, extraCallback);
	}

	/**
	 * Type 4. appId, complete card info and pin are transformed. Empty fields are left unset on
	 * the copy instead of being passed through eMG.
	 */
	public synchronized int activate(ActivateRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			ActivateRequest command2 = new ActivateRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			final String pin = command.getPin();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			// Here the pin goes through eMG, unlike in pay and requestAccount, where the pin value
			// is put back unchanged.
			if (!TextUtils.isEmpty(pin)) {
				command2.setPin(IUPJniInterface.eMG(pin));
			}
			int result2 = remote.activate(command2, new ResultCallback(4,
					this.requestCounters[4]));
			if (-2 == result2) {
				return executeRequest(4, command, callback);
			}
			if (result2 == 0) {
				pendingActivateCallbacks.put("" + this.requestCounters[4]++,
						callback);
			}
			return result2;
		}
		return executeRequest(4, command, callback);
	}

	/**
	 * Type 2. appId, cardType and the ids array are the only fields carried on the direct path.
	 */
	public synchronized int query(QueryRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			QueryRequest command2 = new QueryRequest();
			final String appId = command.getAppId();
			String cardType = command.getCardType();
			String[] ids = command.getIds();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (!TextUtils.isEmpty(cardType)) {
				command2.setCardType(IUPJniInterface.eMG(cardType));
			}
			// The copy keeps the array's length and positions, and empty or null ids stay null in
			// their slot. Example: ids {"a", "", "b"} gives {eMG("a"), null, eMG("b")}.
			if (ids != null) {
				int length = ids.length;
				String[] ids2 = new String[length];
				for (int i = 0; i < length; i++) {
					if (!TextUtils.isEmpty(ids[i])) {
						ids2[i] = IUPJniInterface.eMG(ids[i]);
					}
				}
				command2.setIds(ids2);
			}
			int result2 = remote.query(command2, new ResultCallback(2,
					this.requestCounters[2]));
			if (-2 == result2) {
				return executeRequest(2, command, callback);
			}
			if (result2 == 0) {
				pendingQueryCallbacks.put("" + this.requestCounters[2]++,
						callback);
			}
			return result2;
		}
		return executeRequest(2, command, callback);
	}

	/**
	 * Type 5. ResultCallback's decoder has no case for this type, so the caller gets the service's
	 * own bundle, except when its result string decodes to an empty parcel.
	 */
	public synchronized int open(OpenRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			OpenRequest command2 = new OpenRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			int result2 = remote.open(command2, new ResultCallback(5,
					this.requestCounters[5]));
			if (-2 == result2) {
				return executeRequest(5, command, callback);
			}
			if (result2 == 0) {
				pendingOpenCallbacks.put("" + this.requestCounters[5]++,
						callback);
			}
			return result2;
		}
		return executeRequest(5, command, callback);
	}

	/**
	 * Type 1. The card id is required: an empty one returns -3 even before the connection is
	 * checked, so the copy sent to the service always carries one.
	 */
	public synchronized int requestCard(CardRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		String cardId = command.getCardId();
		if (TextUtils.isEmpty(cardId)) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			CardRequest command2 = new CardRequest();
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			command2.setCardId(IUPJniInterface.eMG(cardId));
			int result2 = remote.requestCard(command2, new ResultCallback(1,
					this.requestCounters[1]));
			if (-2 == result2) {
				return executeRequest(1, command, callback);
			}
			if (result2 == 0) {
				pendingCardCallbacks.put("" + this.requestCounters[1]++,
						callback);
			}
			return result2;
		}
		return executeRequest(1, command, callback);
	}

	/**
	 * Type 28. Unlike most methods, the callback is stored before the service call, so a
	 * ResultCallback invoked before remote.requestCardInfo returns already finds it.
	 */
	public synchronized int requestCardInfo(CardInfoRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			CardInfoRequest command2 = new CardInfoRequest();
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			// The identity is rebuilt field by field, so a CardIdentity with only its id or only
			// its type still goes through, unlike CardInfo in the other methods, which needs both.
			CardIdentity identity = command.getCardIdentity();
			if (identity != null) {
				final String cardId = identity.getCardId();
				final String cardType = identity.getCardType();
				CardIdentity identity2 = new CardIdentity();
				if (!TextUtils.isEmpty(cardId)) {
					identity2.setCardId(IUPJniInterface.eMG(cardId));
				}
				if (!TextUtils.isEmpty(cardType)) {
					identity2.setCardType(IUPJniInterface.eMG(cardType));
				}
				command2.setCardIdentity(identity2);
			}
			// the callback is registered before the call and dropped again if it fails
			pendingCardInfoCallbacks.put("" + this.requestCounters[28], callback);
			// The post-increment gives the ResultCallback the same id the callback was just stored
			// under, and moves the counter past it.
			int result2 = remote.requestCardInfo(command2, new ResultCallback(28,
					this.requestCounters[28]++));
			// On any nonzero result the counter is stepped back and that entry removed, restoring
			// the state from before the call. Example: counter 5, "5" stored, callback id 5,
			// counter 6; the service returns -1, the counter goes back to 5 and "5" is removed.
			if (result2 != 0) {
				pendingCardInfoCallbacks.remove("" + --this.requestCounters[28]);
			}
			// The rollback runs first, so the -2 fallback to RequestTask starts from the restored
			// counter and leaves no stale entry in the map.
			if (-2 == result2) {
				return executeRequest(28, command, callback);
			}
			return result2;
		}
		return executeRequest(28, command, callback);
	}

	/**
	 * Type 6. At least one param must be non-null, and the scan stops at the first non-null entry.
	 * Example: {null, "x"} stops at index 1 and goes on, while {null, null} reaches the end and
	 * returns -3.
	 */
	public synchronized int delete(DeleteRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		String[] param = command.getParams();
		if (param == null || param.length == 0) {
			return -3;
		}
		int length = param.length;
		int index = 0;
		while (index < length && param[index] == null) {
			index++;
		}
		if (index == length) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			String[] param2 = new String[length];
			// Nulls keep their position in the copy. Every non-null param goes through eMG,
			// including empty strings, whereas the other fields in this class skip empty values.
			for (int i = 0; i < length; i++) {
				if (param[i] == null) {
					param2[i] = param[i];
				} else {
					param2[i] = IUPJniInterface.eMG(param[i]);
				}
			}
			DeleteRequest command2 = new DeleteRequest();
			command2.setParams(param2);
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			int result2 = remote.delete(command2, new ResultCallback(6,
					this.requestCounters[6]));
			if (-2 == result2) {
				return executeRequest(6, command, callback);
			}
			if (result2 == 0) {
				pendingDeleteCallbacks.put("" + this.requestCounters[6]++,
						callback);
			}
			return result2;
		}
		return executeRequest(6, command, callback);
	}

	/**
	 * Type 13. A null command is allowed: the service then receives an empty LoginRequest, while
	 * the fallback receives the null command itself.
	 */
	public synchronized int login(LoginRequest command, ICallback callback)
			throws RemoteException {
		if (callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			LoginRequest command2 = new LoginRequest();
			if (command != null) {
				final String appId = command.getAppId();
				if (!TextUtils.isEmpty(appId)) {
					command2.setAppId(IUPJniInterface.eMG(appId));
				}
			}
			int result2 = remote.login(command2, new ResultCallback(13,
					this.requestCounters[13]));
			if (-2 == result2) {
				return executeRequest(13, command, callback);
			}
			if (result2 == 0) {
				pendingLoginCallbacks.put("" + this.requestCounters[13]++,
						callback);
			}
			return result2;
		}
		return executeRequest(13, command, callback);
	}

	/**
	 * Type 11. Card data is carried twice: once as a CardInfo pair, forwarded only when both parts
	 * are present, and once as separate cardId and cardType fields, each forwarded on its own when
	 * non-empty.
	 */
	public synchronized int requestPin(PinRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			PinRequest command2 = new PinRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			String cardId = command.getCardId();
			String cardType = command.getCardType();
			if (!TextUtils.isEmpty(cardId)) {
				command2.setCardId(IUPJniInterface.eMG(cardId));
			}
			if (!TextUtils.isEmpty(cardType)) {
				command2.setCardType(IUPJniInterface.eMG(cardType));
			}
			int result2 = remote.requestPin(command2, new ResultCallback(11,
					this.requestCounters[11]));
			if (-2 == result2) {
				return executeRequest(11, command, callback);
			}
			if (result2 == 0) {
				pendingPinCallbacks.put("" + this.requestCounters[11]++,
						callback);
			}
			return result2;
		}
		return executeRequest(11, command, callback);
	}

	/**
	 * Type 3. Only the callback is mandatory; with a null command the service receives an empty
	 * SmsRequest.
	 */
	public synchronized int requestSms(SmsRequest command, ICallback callback)
			throws RemoteException {
		if (callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			SmsRequest command2 = new SmsRequest();
			if (command != null) {
				final String appId = command.getAppId();
				if (!TextUtils.isEmpty(appId)) {
					command2.setAppId(IUPJniInterface.eMG(appId));
				}
			}
			int result2 = remote.requestSms(command2, new ResultCallback(3,
					this.requestCounters[3]));
			if (-2 == result2) {
				return executeRequest(3, command, callback);
			}
			if (result2 == 0) {
				pendingSmsCallbacks.put("" + this.requestCounters[3]++,
						callback);
			}
			return result2;
		}
		return executeRequest(3, command, callback);
	}

	/**
	 * Type 9. Fields are handled as in activate: appId, complete card info and pin go through eMG
	 * when present.
	 */
	public synchronized int setup(SetupRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			SetupRequest command2 = new SetupRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			final String pin = command.getPin();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			if (!TextUtils.isEmpty(pin)) {
				command2.setPin(IUPJniInterface.eMG(pin));
			}
			int result2 = remote.setup(command2, new ResultCallback(9,
					this.requestCounters[9]));
			if (-2 == result2) {
				return executeRequest(9, command, callback);
			}
			if (result2 == 0) {
				pendingSetupCallbacks.put("" + this.requestCounters[9]++,
						callback);
			}
			return result2;
		}
		return executeRequest(9, command, callback);
	}

	/**
	 * Type 10. Only appId and complete card info are forwarded on the direct path.
	 */
	public synchronized int unbind(UnbindRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			UnbindRequest command2 = new UnbindRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			int result2 = remote.unbind(command2, new ResultCallback(10,
					this.requestCounters[10]));
			if (-2 == result2) {
				return executeRequest(10, command, callback);
			}
			if (result2 == 0) {
				pendingUnbindCallbacks.put("" + this.requestCounters[10]++,
						callback);
			}
			return result2;
		}
		return executeRequest(10, command, callback);
	}

	/**
	 * Type 24. The card id is checked as non-empty before anything else, so the copy always
	 * carries a transformed one.
	 */
	public synchronized int verify(VerifyRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		String cardId = command.getCardId();
		if (TextUtils.isEmpty(cardId)) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			String encryptedCardId = IUPJniInterface.eMG(cardId);
			VerifyRequest command2 = new VerifyRequest();
			command2.setCardId(encryptedCardId);
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			int result2 = remote.verify(command2, new ResultCallback(24,
					this.requestCounters[24]));
			if (-2 == result2) {
				return executeRequest(24, command, callback);
			}
			if (result2 == 0) {
				pendingVerifyCallbacks.put("" + this.requestCounters[24]++,
						callback);
			}
			return result2;
		}
		return executeRequest(24, command, callback);
	}

	/**
	 * Type 0. A null command is accepted, and appId and phone are copied only when present. As in
	 * requestCardInfo and logout, the callback is registered before the service call and rolled
	 * back if the call fails.
	 */
	public synchronized int bind(BindRequest command, ICallback callback)
			throws RemoteException {
		if (callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			BindRequest command2 = new BindRequest();
			if (command != null) {
				final String appId = command.getAppId();
				String phone = command.getPhone();
				if (!TextUtils.isEmpty(appId)) {
					command2.setAppId(IUPJniInterface.eMG(appId));
				}
				if (!TextUtils.isEmpty(phone)) {
					command2.setPhone(IUPJniInterface.eMG(phone));
				}
			}
			pendingBindCallbacks.put("" + this.requestCounters[0], callback);
			int result2 = remote.bind(command2, new ResultCallback(0,
					this.requestCounters[0]++));
			// Example: with the counter at 0, "0" is stored, the ResultCallback gets id 0 and the
			// counter becomes 1. A -2 answer then restores 0, removes "0" and falls back to
			// RequestTask.
			if (result2 != 0) {
				pendingBindCallbacks.remove("" + --this.requestCounters[0]);
			}
			if (-2 == result2) {
				return executeRequest(0, command, callback);
			}
			return result2;
		}
		return executeRequest(0, command, callback);
	}

	/**
	 * Type 20. Like verify and requestSession, it requires a non-empty card id before the
	 * connection is checked.
	 */
	public synchronized int read(ReadRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		String cardId = command.getCardId();
		if (TextUtils.isEmpty(cardId)) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			String encryptedCardId = IUPJniInterface.eMG(cardId);
			ReadRequest command2 = new ReadRequest();
			command2.setCardId(encryptedCardId);
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			int result2 = remote.read(command2, new ResultCallback(20,
					this.requestCounters[20]));
			if (-2 == result2) {
				return executeRequest(20, command, callback);
			}
			if (result2 == 0) {
				pendingReadCallbacks.put("" + this.requestCounters[20]++,
						callback);
			}
			return result2;
		}
		return executeRequest(20, command, callback);
	}

	/**
	 * Type 22. appId, channel and channelInfo are each optional and are transformed only when
	 * non-empty.
	 */
	public synchronized int requestChannelInfo(ChannelInfoRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			ChannelInfoRequest command2 = new ChannelInfoRequest();
			final String appId = command.getAppId();
			String channel = command.getChannel();
			String channelInfo = command.getChannelInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (!TextUtils.isEmpty(channel)) {
				command2.setChannel(IUPJniInterface.eMG(channel));
			}
			if (!TextUtils.isEmpty(channelInfo)) {
				command2.setChannelInfo(IUPJniInterface.eMG(channelInfo));
			}
			int result2 = remote.requestChannelInfo(command2, new ResultCallback(22,
					this.requestCounters[22]));
			if (-2 == result2) {
				return executeRequest(22, command, callback);
			}
			if (result2 == 0) {
				pendingChannelInfoCallbacks.put(
						"" + this.requestCounters[22]++, callback);
			}
			return result2;
		}
		return executeRequest(22, command, callback);
	}

	/**
	 * Type 14. ResultCallback has no decoder case for this type, so answers normally reach the
	 * caller in the service's own bundle.
	 */
	public synchronized int requestSession(SessionRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		String cardId = command.getCardId();
		if (TextUtils.isEmpty(cardId)) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			String encryptedCardId = IUPJniInterface.eMG(cardId);
			SessionRequest command2 = new SessionRequest();
			command2.setCardId(encryptedCardId);
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			int result2 = remote.requestSession(command2, new ResultCallback(14,
					this.requestCounters[14]));
			if (-2 == result2) {
				return executeRequest(14, command, callback);
			}
			if (result2 == 0) {
				pendingSessionCallbacks.put("" + this.requestCounters[14]++,
						callback);
			}
			return result2;
		}
		return executeRequest(14, command, callback);
	}

	/**
	 * Type 17; extraCallback is passed both to the service and to RequestTask. The params map is
	 * optional: without it, the request goes out with only appId and card info.
	 */
	public synchronized int pay(PayRequest command, ICallback callback,
			IResultCallback extraCallback) throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			PayRequest command2 = new PayRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			// getParams is cast to HashMap. The values are rewritten in the copy made below, never
			// in this map.
			HashMap<String, String> params = (HashMap<String, String>) command.getParams();
			int result2;
			if (params == null) {
				result2 = remote.pay(command2, new ResultCallback(17,
						this.requestCounters[17]), extraCallback);
				if (-2 == result2) {
					return executeRequest(17, command, callback, extraCallback);
				}
				if (result2 == 0) {
					pendingPayCallbacks.put("" + this.requestCounters[17]++,
							callback);
				}
				return result2;
			}
			// Only the keys read here are rewritten. Any other entry in the caller's map reaches
			// the service unchanged, because copyMap kept it.
			HashMap<String, String> params2 = copyMap(params);
			String cardHolderName = params2.get("cardHolderName");
			String idType = params2.get("idType");
			String idNo = params2.get("idNo");
			String pan = params2.get("pan");
			String pin = params2.get("pin");
			String expiryDate = params2.get("expiryDate");
			String cvn2 = params2.get("cvn2");
			String msisdn = params2.get("msisdn");
			String smsAuthCode = params2.get("smsAuthCode");
			String ecashBalance = params2.get("ecashBalance");
			String cardType = params2.get("cardType");
			if (!TextUtils.isEmpty(cardHolderName)) {
				params2.put("cardHolderName", IUPJniInterface.eMG(cardHolderName));
			}
			if (!TextUtils.isEmpty(idType)) {
				params2.put("idType", IUPJniInterface.eMG(idType));
			}
			if (!TextUtils.isEmpty(idNo)) {
				params2.put("idNo", IUPJniInterface.eMG(idNo));
			}
			if (!TextUtils.isEmpty(pan)) {
				params2.put("pan", IUPJniInterface.eMG(pan));
			}
			// the pin is passed on as given
			if (!TextUtils.isEmpty(pin)) {
				params2.put("pin", pin);
			}
			if (!TextUtils.isEmpty(expiryDate)) {
				params2.put("expiryDate", IUPJniInterface.eMG(expiryDate));
			}
			if (!TextUtils.isEmpty(cvn2)) {
				params2.put("cvn2", IUPJniInterface.eMG(cvn2));
			}
			if (!TextUtils.isEmpty(msisdn)) {
				params2.put("msisdn", IUPJniInterface.eMG(msisdn));
			}
			if (!TextUtils.isEmpty(smsAuthCode)) {
				params2.put("smsAuthCode", IUPJniInterface.eMG(smsAuthCode));
			}
			if (!TextUtils.isEmpty(ecashBalance)) {
				params2.put("ecashBalance", IUPJniInterface.eMG(ecashBalance));
			}
			if (!TextUtils.isEmpty(cardType)) {
				params2.put("cardType", IUPJniInterface.eMG(cardType));
			}
			command2.setParams(params2);
			// The id is taken from the counter now, and the counter advances only on a 0 result,
			// matching the other request methods.
			result2 = remote.pay(command2, new ResultCallback(17,
					this.requestCounters[17]), extraCallback);
			if (-2 == result2) {
				return executeRequest(17, command, callback, extraCallback);
			}
			if (result2 == 0) {
				pendingPayCallbacks.put("" + this.requestCounters[17]++,
						callback);
			}
			return result2;
		}
		return executeRequest(17, command, callback, extraCallback);
	}

	/**
	 * Type 15. The params map is handled as in pay, with accountLimit and accountType added; there
	 * is no extraCallback.
	 */
	public synchronized int requestAccount(AccountRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			AccountRequest command2 = new AccountRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			HashMap<String, String> params = (HashMap<String, String>) command.getParams();
			int result2;
			if (params == null) {
				result2 = remote.requestAccount(command2, new ResultCallback(15,
						this.requestCounters[15]));
				if (-2 == result2) {
					return executeRequest(15, command, callback);
				}
				if (result2 == 0) {
					pendingAccountCallbacks.put("" + this.requestCounters[15]++,
							callback);
				}
				return result2;
			}
			HashMap<String, String> params2 = copyMap(params);
			String accountLimit = params2.get("accountLimit");
			String accountType = params2.get("accountType");
			String cardHolderName = params2.get("cardHolderName");
			String idType = params2.get("idType");
			String idNo = params2.get("idNo");
			String pan = params2.get("pan");
			String pin = params2.get("pin");
			String expiryDate = params2.get("expiryDate");
			String cvn2 = params2.get("cvn2");
			String msisdn = params2.get("msisdn");
			String smsAuthCode = params2.get("smsAuthCode");
			String cardType = params2.get("cardType");
			if (!TextUtils.isEmpty(accountLimit)) {
				params2.put("accountLimit", IUPJniInterface.eMG(accountLimit));
			}
			if (!TextUtils.isEmpty(accountType)) {
				params2.put("accountType", IUPJniInterface.eMG(accountType));
			}
			if (!TextUtils.isEmpty(cardHolderName)) {
				params2.put("cardHolderName", IUPJniInterface.eMG(cardHolderName));
			}
			if (!TextUtils.isEmpty(idType)) {
				params2.put("idType", IUPJniInterface.eMG(idType));
			}
			if (!TextUtils.isEmpty(idNo)) {
				params2.put("idNo", IUPJniInterface.eMG(idNo));
			}
			if (!TextUtils.isEmpty(pan)) {
				params2.put("pan", IUPJniInterface.eMG(pan));
			}
			// the pin is passed on as given
			if (!TextUtils.isEmpty(pin)) {
				params2.put("pin", pin);
			}
			if (!TextUtils.isEmpty(expiryDate)) {
				params2.put("expiryDate", IUPJniInterface.eMG(expiryDate));
			}
			if (!TextUtils.isEmpty(cvn2)) {
				params2.put("cvn2", IUPJniInterface.eMG(cvn2));
			}
			if (!TextUtils.isEmpty(msisdn)) {
				params2.put("msisdn", IUPJniInterface.eMG(msisdn));
			}
			if (!TextUtils.isEmpty(smsAuthCode)) {
				params2.put("smsAuthCode", IUPJniInterface.eMG(smsAuthCode));
			}
			if (!TextUtils.isEmpty(cardType)) {
				params2.put("cardType", IUPJniInterface.eMG(cardType));
			}
			command2.setParams(params2);
			result2 = remote.requestAccount(command2, new ResultCallback(15,
					this.requestCounters[15]));
			if (-2 == result2) {
				return executeRequest(15, command, callback);
			}
			if (result2 == 0) {
				pendingAccountCallbacks.put("" + this.requestCounters[15]++,
						callback);
			}
			return result2;
		}
		return executeRequest(15, command, callback);
	}

	/**
	 * Type 16. Besides appId and complete card info, appName is transformed, and extraCallback
	 * goes to the service and to the fallback.
	 */
	public synchronized int requestApp(AppRequest command, ICallback callback,
			IResultCallback extraCallback) throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			AppRequest command2 = new AppRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			String appName = command.getAppName();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			if (!TextUtils.isEmpty(appName)) {
				command2.setAppName(IUPJniInterface.eMG(appName));
			}
			int result2 = remote.requestApp(command2, new ResultCallback(16,
					this.requestCounters[16]), extraCallback);
			if (-2 == result2) {
				return executeRequest(16, command, callback, extraCallback);
			}
			if (result2 == 0) {
				pendingAppCallbacks.put("" + this.requestCounters[16]++,
						callback);
			}
			return result2;
		}
		return executeRequest(16, command, callback, extraCallback);
	}

	/**
	 * Type 26 is used only for RequestTask. No ResultCallback or pending entry is created, so the
	 * service's answer reaches the caller's callback directly, without sendResult's errorCode
	 * routing or any result decoding.
	 */
	public synchronized int check(CheckRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			CheckRequest command2 = new CheckRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			// the caller's callback goes to the service directly
			int result2 = remote.check(command2, callback);
			if (-2 == result2) {
				return executeRequest(26, command, callback);
			}
			return result2;
		}
		return executeRequest(26, command, callback);
	}

	/**
	 * Type 27, handled like check: the caller's callback goes straight to the service and nothing
	 * is registered in a pending map.
	 */
	public synchronized int queryStatus(StatusRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			StatusRequest command2 = new StatusRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			// the caller's callback goes to the service directly
			int result2 = remote.queryStatus(command2, callback);
			if (-2 == result2) {
				return executeRequest(27, command, callback);
			}
			return result2;
		}
		return executeRequest(27, command, callback);
	}

	/**
	 * Type 29. Like login and bind, it accepts a null command and then sends an empty
	 * ResetRequest.
	 */
	public synchronized int reset(ResetRequest command, ICallback callback)
			throws RemoteException {
		if (callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			ResetRequest command2 = new ResetRequest();
			if (command != null) {
				final String appId = command.getAppId();
				if (!TextUtils.isEmpty(appId)) {
					command2.setAppId(IUPJniInterface.eMG(appId));
				}
			}
			int result2 = remote.reset(command2, new ResultCallback(29,
					this.requestCounters[29]));
			if (-2 == result2) {
				return executeRequest(29, command, callback);
			}
			if (result2 == 0) {
				pendingResetCallbacks.put("" + this.requestCounters[29]++,
						callback);
			}
			return result2;
		}
		return executeRequest(29, command, callback);
	}

	/**
	 * Type 21. A non-empty channel is required before the connection check, and it is transformed
	 * before the copy is built.
	 */
	public synchronized int requestChannel(ChannelRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		String channel = command.getChannel();
		if (TextUtils.isEmpty(channel)) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			String encryptedChannel = IUPJniInterface.eMG(channel);
			ChannelRequest command2 = new ChannelRequest();
			command2.setChannel(encryptedChannel);
			final String appId = command.getAppId();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			int result2 = remote.requestChannel(command2, new ResultCallback(21,
					this.requestCounters[21]));
			if (-2 == result2) {
				return executeRequest(21, command, callback);
			}
			if (result2 == 0) {
				pendingChannelCallbacks.put("" + this.requestCounters[21]++,
						callback);
			}
			return result2;
		}
		return executeRequest(21, command, callback);
	}

	/**
	 * Type 19. It carries appId, complete card info, reference, type and quota.
	 */
	public synchronized int requestQuota(QuotaRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			QuotaRequest command2 = new QuotaRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			String type = command.getType();
			final String quota = command.getQuota();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			// The reference is copied as given, not through eMG, unlike type and quota.
			String reference = command.getReference();
			if (!TextUtils.isEmpty(reference)) {
				command2.setReference(reference);
			}
			if (!TextUtils.isEmpty(type)) {
				command2.setType(IUPJniInterface.eMG(type));
			}
			if (!TextUtils.isEmpty(quota)) {
				command2.setQuota(IUPJniInterface.eMG(quota));
			}
			int result2 = remote.requestQuota(command2, new ResultCallback(19,
					this.requestCounters[19]));
			if (-2 == result2) {
				return executeRequest(19, command, callback);
			}
			if (result2 == 0) {
				pendingQuotaCallbacks.put("" + this.requestCounters[19]++,
						callback);
			}
			return result2;
		}
		return executeRequest(19, command, callback);
	}

	/**
	 * Type 23. A null items list is allowed and is simply not set on the copy, but an empty list
	 * returns -3. That check runs only on the direct path: when cSKV returns false, the same empty
	 * list goes to RequestTask.
	 */
	public synchronized int requestList(ListRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			ListRequest command2 = new ListRequest();
			final String appId = command.getAppId();
			ArrayList<String> items = (ArrayList<String>) command.getItems();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (items != null) {
				int size = items.size();
				if (size == 0) {
					return -3;
				}
				ArrayList<String> realList = new ArrayList<String>();
				// Empty or null elements are dropped, so the list sent can be shorter than the
				// caller's. Example: ["a", "", "b"] becomes two transformed entries.
				for (int i = 0; i < size; ++i) {
					final String element = items.get(i);
					if (!TextUtils.isEmpty(element)) {
						realList.add(IUPJniInterface.eMG(element));
					}
				}
				command2.setItems(realList);
			}
			int result2 = remote.requestList(command2, new ResultCallback(23,
					this.requestCounters[23]));
			if (-2 == result2) {
				return executeRequest(23, command, callback);
			}
			if (result2 == 0) {
				pendingListCallbacks.put("" + this.requestCounters[23]++,
						callback);
			}
			return result2;
		}
		return executeRequest(23, command, callback);
	}

	/**
	 * Type 25. The data and sign fields are transformed when present, and extraCallback is passed
	 * along on both paths.
	 */
	public synchronized int sign(SignRequest command, ICallback callback,
			IResultCallback extraCallback) throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			SignRequest command2 = new SignRequest();
			final String appId = command.getAppId();
			String data = command.getData();
			String sign = command.getSign();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (!TextUtils.isEmpty(data)) {
				command2.setData(IUPJniInterface.eMG(data));
			}
			if (!TextUtils.isEmpty(sign)) {
				command2.setSign(IUPJniInterface.eMG(sign));
			}
			int result2 = remote.sign(command2, new ResultCallback(25,
					this.requestCounters[25]), extraCallback);
			if (-2 == result2) {
				return executeRequest(25, command, callback, extraCallback);
			}
			if (result2 == 0) {
				pendingSignCallbacks.put("" + this.requestCounters[25]++,
						callback);
			}
			return result2;
		}
		return executeRequest(25, command, callback, extraCallback);
	}

	/**
	 * Type 8. The token is copied without eMG, while appId and complete card info are transformed.
	 */
	public synchronized int update(UpdateRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			UpdateRequest command2 = new UpdateRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			String token = command.getToken();
			if (!TextUtils.isEmpty(token)) {
				command2.setToken(token);
			}
			int result2 = remote.update(command2, new ResultCallback(8,
					this.requestCounters[8]));
			if (-2 == result2) {
				return executeRequest(8, command, callback);
			}
			if (result2 == 0) {
				pendingUpdateCallbacks.put("" + this.requestCounters[8]++,
						callback);
			}
			return result2;
		}
		return executeRequest(8, command, callback);
	}

	/**
	 * Type 7. Only appId and complete card info are forwarded on the direct path.
	 */
	public synchronized int register(RegisterRequest command, ICallback callback)
			throws RemoteException {
		if (command == null || callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			RegisterRequest command2 = new RegisterRequest();
			final String appId = command.getAppId();
			CardInfo cardInfo = command.getCardInfo();
			if (!TextUtils.isEmpty(appId)) {
				command2.setAppId(IUPJniInterface.eMG(appId));
			}
			if (cardInfo != null) {
				final String cardId = cardInfo.getCardId();
				final String cardType = cardInfo.getCardType();
				if (!TextUtils.isEmpty(cardId)
						&& !TextUtils.isEmpty(cardType)) {
					command2.setCardInfo(new CardInfo(IUPJniInterface
							.eMG(cardId),
							IUPJniInterface.eMG(cardType)));
				}
			}
			int result2 = remote.register(command2, new ResultCallback(7,
					this.requestCounters[7]));
			if (-2 == result2) {
				return executeRequest(7, command, callback);
			}
			if (result2 == 0) {
				pendingRegisterCallbacks.put("" + this.requestCounters[7]++,
						callback);
			}
			return result2;
		}
		return executeRequest(7, command, callback);
	}

	/**
	 * Requires getInstance to have run, because that creates the list. A null listener is ignored,
	 * and duplicates are kept, so a listener added twice is notified twice.
	 */
	public void addListener(ConnectionListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Type 12, with the same store-first, roll-back-on-failure counter handling as bind and
	 * requestCardInfo.
	 */
	public synchronized int logout(LogoutRequest command, ICallback callback)
			throws RemoteException {
		if (callback == null) {
			return -3;
		}
		ITsmService remote = this.remoteService;
		if (remote == null) {
			return -1;
		}
		String packageName = this.context.getPackageName();
		boolean result = IUPJniInterface.cSKV(packageName);
		if (result) {
			LogoutRequest command2 = new LogoutRequest();
			if (command != null) {
				final String appId = command.getAppId();
				if (!TextUtils.isEmpty(appId)) {
					command2.setAppId(IUPJniInterface.eMG(appId));
				}
			}
			pendingLogoutCallbacks.put("" + this.requestCounters[12], callback);
			int result2 = remote.logout(command2, new ResultCallback(12,
					this.requestCounters[12]++));
			if (result2 != 0) {
				pendingLogoutCallbacks.remove("" + --this.requestCounters[12]);
			}
			if (-2 == result2) {
				return executeRequest(12, command, callback);
			}
			return result2;
		}
		return executeRequest(12, command, callback);
	}

	/**
	 * Not synchronized, with no transformation. Returns -3 for an empty param or an empty array,
	 * -1 when no service is connected, and otherwise the service's value.
	 */
	public int queryStrings(String param, String[] cStrings) throws RemoteException {
		if (!(TextUtils.isEmpty(param)
				|| cStrings == null || cStrings.length == 0)) {
			ITsmService remote = this.remoteService;
			if (remote != null) {
				return remote.queryStrings(param, cStrings);
			}
			return -1;
		}
		return -3;
	}

	/**
	 * ArrayList.remove removes only the first matching entry, so a listener added twice needs two
	 * calls to remove.
	 */
	public void removeListener(ConnectionListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public Context getContext() {
		return this.context;
	}

	/**
	 * Reports the connected field; within this class only unbindService changes it.
	 */
	public boolean isConnected() {
		return this.connected;
	}

	/**
	 * The ServiceConnection is created once and reused, so unbindService can hand the same object
	 * back to the context. Nothing happens while connected is true. Otherwise an explicit intent
	 * naming both action and package targets the service, and flag 1 is Context.BIND_AUTO_CREATE.
	 * The return value of bindService is not checked.
	 */
	public void bindService() {
		if (this.serviceConnection == null) {
			this.serviceConnection = new ConnectionImpl(this);
		}
		if (!this.connected) {
			Intent intent = new Intent("com.unionpay.tsmservice.UPTsmService");
			intent.setPackage("com.unionpay.tsmservice");
			this.context
					.bindService(intent, this.serviceConnection, 1);
		}
	}

	/**
	 * Unbinds only when connected, and clears the flag itself rather than waiting for a disconnect
	 * callback. The connection object is kept, so the next bindService reuses it.
	 */
	public void unbindService() {
		ServiceConnection serviceConnection = this.serviceConnection;
		if (serviceConnection != null) {
			if (this.connected) {
				this.context.unbindService(serviceConnection);
				this.connected = false;
			}
		}
	}

	/**
	 * Binder callback handed to the service for one request. Its type picks both the pending map
	 * and the result class to decode, and requestId is the key under which the request method
	 * stored the caller's callback.
	 */
	private final class ResultCallback extends ICallback.Stub {
		private int type;
		private int requestId;

		private ResultCallback(int type, int requestId) {
			this.type = type;
			this.requestId = requestId;
		}

		/**
		 * Turns a service answer into the Bundle the caller sees, then delivers it and forgets the
		 * pending callback.
		 */
		@Override
		public final void onResult(Bundle b) throws RemoteException {
			new Bundle();
			Bundle bundle = new Bundle();
			// The Parcel comes from the pool and is recycled after decoding, whichever path the
			// decode block takes.
			Parcel p = Parcel.obtain();
			String errorCode = b.getString("errorCode");
			String data = b.getString("result");
			decode: {
				// A non-empty result string goes through IUPJniInterface.dMG and then Base64
				// decoding. The bytes are unmarshalled into the parcel, which is rewound to
				// position 0 so that readParcelable starts at the beginning.
				if (!TextUtils.isEmpty(data)) {
					// the result is an encrypted, Base64 encoded parcel
					byte[] decode = Base64.decode(IUPJniInterface.dMG(data), Base64.DEFAULT);
					bundle.putString("errorCode", errorCode);
					if (decode != null && decode.length != 0) {
						p.unmarshall(decode, 0, decode.length);
						p.setDataPosition(0);
					}
					// A result that decodes to no data is reported as a bundle holding only the
					// errorCode, and the type switch is skipped.
					if (p.dataSize() == 0) {
						b = bundle;
						break decode;
					}
				}
				// For listed types the bundle delivered is replaced by the new one, with the
				// type's result Parcelable under "result", read with that class's loader. Types
				// without a case (5, 14, 16, 17, 18, 21, 24 and 25) keep the service's own bundle.
				switch (type) {
				case 0:
					bundle.putParcelable("result",
							(BindResult) p.readParcelable(BindResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 1:
					bundle.putParcelable("result",
							(CardResult) p.readParcelable(CardResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 2:
					bundle.putParcelable("result",
							(QueryResult) p.readParcelable(QueryResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 3:
					bundle.putParcelable("result",
							(SmsResult) p.readParcelable(SmsResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 4:
					bundle.putParcelable("result",
							(ActivateResult) p.readParcelable(ActivateResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 6:
					bundle.putParcelable("result",
							(DeleteResult) p.readParcelable(DeleteResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 7:
					bundle.putParcelable("result",
							(RegisterResult) p.readParcelable(RegisterResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 8:
					bundle.putParcelable("result",
							(UpdateResult) p.readParcelable(UpdateResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 9:
					bundle.putParcelable("result",
							(SetupResult) p.readParcelable(SetupResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 10:
					bundle.putParcelable("result",
							(UnbindResult) p.readParcelable(UnbindResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 11:
					bundle.putParcelable("result",
							(PinResult) p.readParcelable(PinResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 12:
					bundle.putParcelable("result",
							(LogoutResult) p.readParcelable(LogoutResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 13:
					bundle.putParcelable("result",
							(LoginResult) p.readParcelable(LoginResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 15:
					bundle.putParcelable("result",
							(AccountResult) p.readParcelable(AccountResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 19:
					bundle.putParcelable("result",
							(QuotaResult) p.readParcelable(QuotaResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 20:
					bundle.putParcelable("result",
							(ReadResult) p.readParcelable(ReadResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 22:
					bundle.putParcelable("result",
							(ChannelInfoResult) p.readParcelable(ChannelInfoResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 23:
					bundle.putParcelable("result",
							(ListResult) p.readParcelable(ListResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 28:
					bundle.putParcelable("result",
							(CardInfoResult) p.readParcelable(CardInfoResult.class
									.getClassLoader()));
					b = bundle;
					break;
				case 29:
					bundle.putParcelable("result",
							(ResetResult) p.readParcelable(ResetResult.class
									.getClassLoader()));
					b = bundle;
					break;
				default:
					break;
				}
			}
			p.recycle();
			// The callback is looked up by String.valueOf(requestId), which matches the "" +
			// counter keys used when storing. A missing entry makes sendResult receive null and do
			// nothing.
			synchronized (TsmServiceManager.this) {
				sendResult(getCallbacks(TsmServiceManager.this, type)
						.get(String.valueOf(requestId)), b);
				getCallbacks(TsmServiceManager.this, type).remove(
						String.valueOf(requestId));
				// Once no requests of this type are pending, the counter restarts at 0. Example: with
				// ids 0 and 1 outstanding and the counter at 2, the map is empty after both answers
				// and the counter is 0 again.
				if (getCallbacks(TsmServiceManager.this, type).isEmpty()) {
					TsmServiceManager.this.requestCounters[type] = 0;
				}
			}
		}

		/**
		 * Packs the code and description into a Bundle so that sendResult can route it; a code of
		 * "10000" would still be delivered through onResult. Cleanup and the counter reset match
		 * onResult.
		 */
		@Override
		public final void onError(String errorCode, String desc)
				throws RemoteException {
			Bundle b = new Bundle();
			b.putString("errorCode", errorCode);
			b.putString("errorDesc", desc);
			synchronized (TsmServiceManager.this) {
				sendResult(getCallbacks(TsmServiceManager.this, type)
						.get(String.valueOf(requestId)), b);
				getCallbacks(TsmServiceManager.this, type).remove(
						String.valueOf(requestId));
				if (getCallbacks(TsmServiceManager.this, type).isEmpty()) {
					TsmServiceManager.this.requestCounters[type] = 0;
				}
			}
		}
	}

	/**
	 * Implemented by callers that register through addListener; notifyConnected and
	 * notifyDisconnected call these methods on every registered listener.
	 */
	public interface ConnectionListener {

		void onConnected();

		void onDisconnected();
	}
}

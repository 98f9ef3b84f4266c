/*
 * Binder interface of the UnionPay TSM service (action com.unionpay.tsmservice.UPTsmService), in the
 * shape AIDL generates: the interface, a Stub that a service extends and that unmarshals incoming
 * calls, and a Proxy that marshals calls into Parcels for a remote binder. Every call returns a
 * status code at once; answers come later through the ICallback passed along.
 */
package com.unionpay.tsmservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AccountRequest;
import com.unionpay.tsmservice.request.ActivateRequest;
import com.unionpay.tsmservice.request.AppRequest;
import com.unionpay.tsmservice.request.BindRequest;
import com.unionpay.tsmservice.request.CardRequest;
import com.unionpay.tsmservice.request.CardInfoRequest;
import com.unionpay.tsmservice.request.CardListRequest;
import com.unionpay.tsmservice.request.ChannelRequest;
import com.unionpay.tsmservice.request.ChannelInfoRequest;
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

public interface ITsmService extends IInterface {

	int fetchStrings(int type, String[] param) throws RemoteException;

	int queryStrings(String param, String[] cStrings) throws RemoteException;

	int bind(BindRequest request, ICallback callback) throws RemoteException;

	int requestCard(CardRequest request, ICallback callback) throws RemoteException;

	int query(QueryRequest request, ICallback callback) throws RemoteException;

	int requestSms(SmsRequest request, ICallback callback) throws RemoteException;

	int activate(ActivateRequest request, ICallback callback) throws RemoteException;

	int open(OpenRequest request, ICallback callback) throws RemoteException;

	int delete(DeleteRequest request, ICallback callback) throws RemoteException;

	int register(RegisterRequest request, ICallback callback) throws RemoteException;

	int update(UpdateRequest request, ICallback callback) throws RemoteException;

	int setup(SetupRequest request, ICallback callback) throws RemoteException;

	int unbind(UnbindRequest request, ICallback callback) throws RemoteException;

	int requestPin(PinRequest request, ICallback callback) throws RemoteException;

	int logout(LogoutRequest request, ICallback callback) throws RemoteException;

	int login(LoginRequest request, ICallback callback) throws RemoteException;

	int requestSession(SessionRequest request, ICallback callback) throws RemoteException;

	int requestAccount(AccountRequest request, ICallback callback) throws RemoteException;

	int requestApp(AppRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException;

	int pay(PayRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException;

	int requestCardList(CardListRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException;

	int requestQuota(QuotaRequest request, ICallback callback) throws RemoteException;

	int read(ReadRequest request, ICallback callback) throws RemoteException;

	int requestChannel(ChannelRequest request, ICallback callback) throws RemoteException;

	int requestChannelInfo(ChannelInfoRequest request, ICallback callback) throws RemoteException;

	int requestList(ListRequest request, ICallback callback) throws RemoteException;

	int verify(VerifyRequest request, ICallback callback) throws RemoteException;

	int sign(SignRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException;

	int check(CheckRequest request, ICallback callback) throws RemoteException;

	int queryStatus(StatusRequest request, ICallback callback) throws RemoteException;

	int requestCardInfo(CardInfoRequest request, ICallback callback) throws RemoteException;

	int reset(ResetRequest request, ICallback callback) throws RemoteException;

	abstract class Stub extends Binder implements ITsmService {
		private static final String DESCRIPTOR = "com.unionpay.tsmservice.ITsmService";

		static final int TRANSACTION_fetchStrings = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_queryStrings = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_bind = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_requestCard = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_query = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_requestSms = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_activate = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_delete = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_update = IBinder.FIRST_CALL_TRANSACTION + 10;
		static final int TRANSACTION_setup = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_unbind = IBinder.FIRST_CALL_TRANSACTION + 12;
		static final int TRANSACTION_requestPin = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 14;
		static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 15;
		static final int TRANSACTION_requestSession = IBinder.FIRST_CALL_TRANSACTION + 16;
		static final int TRANSACTION_requestAccount = IBinder.FIRST_CALL_TRANSACTION + 17;
		static final int TRANSACTION_requestApp = IBinder.FIRST_CALL_TRANSACTION + 18;
		static final int TRANSACTION_pay = IBinder.FIRST_CALL_TRANSACTION + 19;
		static final int TRANSACTION_requestCardList = IBinder.FIRST_CALL_TRANSACTION + 20;
		static final int TRANSACTION_requestQuota = IBinder.FIRST_CALL_TRANSACTION + 21;
		static final int TRANSACTION_read = IBinder.FIRST_CALL_TRANSACTION + 22;
		static final int TRANSACTION_requestChannel = IBinder.FIRST_CALL_TRANSACTION + 23;
		static final int TRANSACTION_requestChannelInfo = IBinder.FIRST_CALL_TRANSACTION + 24;
		static final int TRANSACTION_requestList = IBinder.FIRST_CALL_TRANSACTION + 25;
		static final int TRANSACTION_verify = IBinder.FIRST_CALL_TRANSACTION + 26;
		static final int TRANSACTION_sign = IBinder.FIRST_CALL_TRANSACTION + 27;
		static final int TRANSACTION_check = IBinder.FIRST_CALL_TRANSACTION + 28;
		static final int TRANSACTION_queryStatus = IBinder.FIRST_CALL_TRANSACTION + 29;
		static final int TRANSACTION_requestCardInfo = IBinder.FIRST_CALL_TRANSACTION + 30;
		static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 31;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object when the binder lives in this process, otherwise a Proxy.
		 */
		public static ITsmService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof ITsmService) {
				return (ITsmService) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			int result;
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_fetchStrings:
				data.enforceInterface(DESCRIPTOR);
				result = this.fetchStrings(data.readInt(), data.createStringArray());
				break;
			case TRANSACTION_queryStrings:
				data.enforceInterface(DESCRIPTOR);
				result = this.queryStrings(data.readString(), data.createStringArray());
				break;
			case TRANSACTION_bind: {
				data.enforceInterface(DESCRIPTOR);
				BindRequest request = data.readInt() != 0 ? BindRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.bind(request, callback);
				break;
			}
			case TRANSACTION_requestCard: {
				data.enforceInterface(DESCRIPTOR);
				CardRequest request = data.readInt() != 0 ? CardRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestCard(request, callback);
				break;
			}
			case TRANSACTION_query: {
				data.enforceInterface(DESCRIPTOR);
				QueryRequest request = data.readInt() != 0 ? QueryRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.query(request, callback);
				break;
			}
			case TRANSACTION_requestSms: {
				data.enforceInterface(DESCRIPTOR);
				SmsRequest request = data.readInt() != 0 ? SmsRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestSms(request, callback);
				break;
			}
			case TRANSACTION_activate: {
				data.enforceInterface(DESCRIPTOR);
				ActivateRequest request = data.readInt() != 0 ? ActivateRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.activate(request, callback);
				break;
			}
			case TRANSACTION_open: {
				data.enforceInterface(DESCRIPTOR);
				OpenRequest request = data.readInt() != 0 ? OpenRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.open(request, callback);
				break;
			}
			case TRANSACTION_delete: {
				data.enforceInterface(DESCRIPTOR);
				DeleteRequest request = data.readInt() != 0 ? DeleteRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.delete(request, callback);
				break;
			}
			case TRANSACTION_register: {
				data.enforceInterface(DESCRIPTOR);
				RegisterRequest request = data.readInt() != 0 ? RegisterRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.register(request, callback);
				break;
			}
			case TRANSACTION_update: {
				data.enforceInterface(DESCRIPTOR);
				UpdateRequest request = data.readInt() != 0 ? UpdateRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.update(request, callback);
				break;
			}
			case TRANSACTION_setup: {
				data.enforceInterface(DESCRIPTOR);
				SetupRequest request = data.readInt() != 0 ? SetupRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.setup(request, callback);
				break;
			}
			case TRANSACTION_unbind: {
				data.enforceInterface(DESCRIPTOR);
				UnbindRequest request = data.readInt() != 0 ? UnbindRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.unbind(request, callback);
				break;
			}
			case TRANSACTION_requestPin: {
				data.enforceInterface(DESCRIPTOR);
				PinRequest request = data.readInt() != 0 ? PinRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestPin(request, callback);
				break;
			}
			case TRANSACTION_logout: {
				data.enforceInterface(DESCRIPTOR);
				LogoutRequest request = data.readInt() != 0 ? LogoutRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.logout(request, callback);
				break;
			}
			case TRANSACTION_login: {
				data.enforceInterface(DESCRIPTOR);
				LoginRequest request = data.readInt() != 0 ? LoginRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.login(request, callback);
				break;
			}
			case TRANSACTION_requestSession: {
				data.enforceInterface(DESCRIPTOR);
				SessionRequest request = data.readInt() != 0 ? SessionRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestSession(request, callback);
				break;
			}
			case TRANSACTION_requestAccount: {
				data.enforceInterface(DESCRIPTOR);
				AccountRequest request = data.readInt() != 0 ? AccountRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestAccount(request, callback);
				break;
			}
			case TRANSACTION_requestApp: {
				data.enforceInterface(DESCRIPTOR);
				AppRequest request = data.readInt() != 0 ? AppRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				IResultCallback extraCallback = IResultCallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestApp(request, callback, extraCallback);
				break;
			}
			case TRANSACTION_pay: {
				data.enforceInterface(DESCRIPTOR);
				PayRequest request = data.readInt() != 0 ? PayRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				IResultCallback extraCallback = IResultCallback.Stub.asInterface(data.readStrongBinder());
				result = this.pay(request, callback, extraCallback);
				break;
			}
			case TRANSACTION_requestCardList: {
				data.enforceInterface(DESCRIPTOR);
				CardListRequest request = data.readInt() != 0 ? CardListRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				IResultCallback extraCallback = IResultCallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestCardList(request, callback, extraCallback);
				break;
			}
			case TRANSACTION_requestQuota: {
				data.enforceInterface(DESCRIPTOR);
				QuotaRequest request = data.readInt() != 0 ? QuotaRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestQuota(request, callback);
				break;
			}
			case TRANSACTION_read: {
				data.enforceInterface(DESCRIPTOR);
				ReadRequest request = data.readInt() != 0 ? ReadRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.read(request, callback);
				break;
			}
			case TRANSACTION_requestChannel: {
				data.enforceInterface(DESCRIPTOR);
				ChannelRequest request = data.readInt() != 0 ? ChannelRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestChannel(request, callback);
				break;
			}
			case TRANSACTION_requestChannelInfo: {
				data.enforceInterface(DESCRIPTOR);
				ChannelInfoRequest request = data.readInt() != 0 ? ChannelInfoRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestChannelInfo(request, callback);
				break;
			}
			case TRANSACTION_requestList: {
				data.enforceInterface(DESCRIPTOR);
				ListRequest request = data.readInt() != 0 ? ListRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestList(request, callback);
				break;
			}
			case TRANSACTION_verify: {
				data.enforceInterface(DESCRIPTOR);
				VerifyRequest request = data.readInt() != 0 ? VerifyRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.verify(request, callback);
				break;
			}
			case TRANSACTION_sign: {
				data.enforceInterface(DESCRIPTOR);
				SignRequest request = data.readInt() != 0 ? SignRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				IResultCallback extraCallback = IResultCallback.Stub.asInterface(data.readStrongBinder());
				result = this.sign(request, callback, extraCallback);
				break;
			}
			case TRANSACTION_check: {
				data.enforceInterface(DESCRIPTOR);
				CheckRequest request = data.readInt() != 0 ? CheckRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.check(request, callback);
				break;
			}
			case TRANSACTION_queryStatus: {
				data.enforceInterface(DESCRIPTOR);
				StatusRequest request = data.readInt() != 0 ? StatusRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.queryStatus(request, callback);
				break;
			}
			case TRANSACTION_requestCardInfo: {
				data.enforceInterface(DESCRIPTOR);
				CardInfoRequest request = data.readInt() != 0 ? CardInfoRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.requestCardInfo(request, callback);
				break;
			}
			case TRANSACTION_reset: {
				data.enforceInterface(DESCRIPTOR);
				ResetRequest request = data.readInt() != 0 ? ResetRequest.CREATOR.createFromParcel(data) : null;
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				result = this.reset(request, callback);
				break;
			}
			default:
				return super.onTransact(code, data, reply, flags);
			}
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}

		private static class Proxy implements ITsmService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * Sends one filled request Parcel and reads the status code from the reply.
			 */
			private int call(int code, Parcel data) throws RemoteException {
				Parcel reply = Parcel.obtain();
				try {
					this.mRemote.transact(code, data, reply, 0);
					reply.readException();
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			private static Parcel start(android.os.Parcelable request, ICallback callback) {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				if (request != null) {
					data.writeInt(1);
					request.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				data.writeStrongBinder(callback != null ? callback.asBinder() : null);
				return data;
			}

			@Override
			public int fetchStrings(int type, String[] param) throws RemoteException {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeInt(type);
				data.writeStringArray(param);
				return call(TRANSACTION_fetchStrings, data);
			}

			@Override
			public int queryStrings(String param, String[] cStrings) throws RemoteException {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeString(param);
				data.writeStringArray(cStrings);
				return call(TRANSACTION_queryStrings, data);
			}

			@Override
			public int bind(BindRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_bind, data);
			}

			@Override
			public int requestCard(CardRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestCard, data);
			}

			@Override
			public int query(QueryRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_query, data);
			}

			@Override
			public int requestSms(SmsRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestSms, data);
			}

			@Override
			public int activate(ActivateRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_activate, data);
			}

			@Override
			public int open(OpenRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_open, data);
			}

			@Override
			public int delete(DeleteRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_delete, data);
			}

			@Override
			public int register(RegisterRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_register, data);
			}

			@Override
			public int update(UpdateRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_update, data);
			}

			@Override
			public int setup(SetupRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_setup, data);
			}

			@Override
			public int unbind(UnbindRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_unbind, data);
			}

			@Override
			public int requestPin(PinRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestPin, data);
			}

			@Override
			public int logout(LogoutRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_logout, data);
			}

			@Override
			public int login(LoginRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_login, data);
			}

			@Override
			public int requestSession(SessionRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestSession, data);
			}

			@Override
			public int requestAccount(AccountRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestAccount, data);
			}

			@Override
			public int requestApp(AppRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException {
				Parcel data = start(request, callback);
				data.writeStrongBinder(extraCallback != null ? extraCallback.asBinder() : null);
				return call(TRANSACTION_requestApp, data);
			}

			@Override
			public int pay(PayRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException {
				Parcel data = start(request, callback);
				data.writeStrongBinder(extraCallback != null ? extraCallback.asBinder() : null);
				return call(TRANSACTION_pay, data);
			}

			@Override
			public int requestCardList(CardListRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException {
				Parcel data = start(request, callback);
				data.writeStrongBinder(extraCallback != null ? extraCallback.asBinder() : null);
				return call(TRANSACTION_requestCardList, data);
			}

			@Override
			public int requestQuota(QuotaRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestQuota, data);
			}

			@Override
			public int read(ReadRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_read, data);
			}

			@Override
			public int requestChannel(ChannelRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestChannel, data);
			}

			@Override
			public int requestChannelInfo(ChannelInfoRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestChannelInfo, data);
			}

			@Override
			public int requestList(ListRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestList, data);
			}

			@Override
			public int verify(VerifyRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_verify, data);
			}

			@Override
			public int sign(SignRequest request, ICallback callback, IResultCallback extraCallback) throws RemoteException {
				Parcel data = start(request, callback);
				data.writeStrongBinder(extraCallback != null ? extraCallback.asBinder() : null);
				return call(TRANSACTION_sign, data);
			}

			@Override
			public int check(CheckRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_check, data);
			}

			@Override
			public int queryStatus(StatusRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_queryStatus, data);
			}

			@Override
			public int requestCardInfo(CardInfoRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_requestCardInfo, data);
			}

			@Override
			public int reset(ResetRequest request, ICallback callback) throws RemoteException {
				Parcel data = start(request, callback);
				return call(TRANSACTION_reset, data);
			}
		}
	}
}

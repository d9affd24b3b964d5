/*
 * Forwards view requests to backend models and routes each reply back to the attached view. The
 * constructor builds one model list: the parent's models first, then one CommandModel, one
 * NBDeviceModel and one HttpModel. Each request method returns at once when no view is attached.
 * Otherwise it builds a parameter map or passes its arguments through, and calls the first model
 * of the needed type. Its callback then sends success to a view handler named for that request,
 * and failure to errProcess or failure. Every callback checks the view field again before using
 * it.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.model.CommandModel;
import net.dalvovel.nb.model.HttpModel;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.NBDeviceModel;
import net.dalvovel.nb.model.RetrofitModel;

public class HttpPresenter extends FilePresenter {
	/**
	 * Holds the runtime simple class name, so a subclass logs under its own name. Only some
	 * failure logs use it; the entry logs use the fixed tag "CSP".
	 */
	private final String TAG = getClass().getSimpleName();
	/**
	 * Hides the inherited field of the same name. Methods declared in the parent still read the
	 * parent's own list, and only code in this class sees this extended list.
	 */
	List<IModel> iModels;
	/**
	 * DEVICES, SERVER and PROPERTY are used below as prefixes in errProcess messages. For example,
	 * PROPERTY + ":" + "timeout" gives "property:timeout", so the view can tell which request
	 * failed.
	 */
	public static final String DEVICES = "devices";
	public static final String SERVER = "server";
	public static final String PROPERTY = "property";
	public static final String DATAREPORT = "dataReport";
	public static final String ALARMCONFIG = "alarmConfig";
	public static final String ERRORCODECONFIG = "errCodeConfig";
	public static final String PRIVACYCODECONFIG = "privacyCodeConfig";
	public static final String REALDATACONFIG = "realDataConfig";
	public static final String LOADTYPEMAPCONFIG = "loadTypeMapConfig";

	public HttpPresenter(Context context, String productId, Integer userId) {
		super(context, productId, userId);
		iModels = new ArrayList<IModel>();
		// Parent models are copied in ahead of the three added below. Every lookup takes the first
		// instance of a type in list order, so any matching model from the parent would be chosen
		// before these.
		iModels.addAll(super.iModels);
		iModels.add(new CommandModel(context, productId, userId));
		iModels.add(new NBDeviceModel(context, productId, userId));
		iModels.add(new HttpModel(context, productId, userId));
	}

	@Override
	public void queryProductList() {
		Log.e("CSP", "queryProductList...");
		// With no view attached, no request is sent at all, because no reply could be delivered.
		if (iBaseView == null)
			return;
		// Finds the first HttpModel, issues one request and stops. If the list held no HttpModel,
		// the method would return without calling either view handler.
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				iModel.queryProductList(new HttpModel.productListCallback(){
					@Override
					public void success(Object result) {
						// The field is checked again inside the callback because the reply arrives
						// after this method has returned, and the field may have changed by then.
						if (null != iBaseView)
							iBaseView.get().rspQueryProductList(result);
					}
					@Override
					public void failure(String reason) {
						if (null != iBaseView)
							iBaseView.get().errProcess(reason);
					}});
				break;
			}
		}
	}

	@Override
	public void createCommand(String type, ServiceInfo serviceInfo,
							  String deviceId, Long expiredTime, Object params) {
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (!(iModel instanceof CommandModel)) {
				continue;
			}
			// A new map is built on every call and handed to the model, so no state is shared
			// between commands.
			Map param = new HashMap<>();
			param.put("deviceId", deviceId);
			param.put("ttl", expiredTime);
			param.put("serviceInfo", serviceInfo);
			// Extra parameters are filed by their runtime type. A Map goes under "mapParams" and a
			// List under "listParams". Any other type, including null, is dropped, so the request
			// then carries only deviceId, ttl and serviceInfo.
			if (params instanceof Map) {
				param.put("mapParams", params);
			} else if (params instanceof List) {
				param.put("listParams", params);
			}
			iModel.createCommand(type, param, new CommandModel.commandCallback() {
				@Override
				public void success(Object result) {
					if (null != iBaseView)
						iBaseView.get().rspCreateCommand(result);
				}

				@Override
				public void failure(Result reason) {
					// Command callbacks report failure as a Result object. It goes to the view's
					// failure handler, not to errProcess, which takes the String errors that the
					// other models report.
					if (null != iBaseView)
						iBaseView.get().failure(reason);
				}

			});
			break;
		}
	}

	@Override
	public void queryCommandList(String productId, String deviceId,
			String startTime, String endTime, Long pageNow, Long pageSize) {
		Log.e("CSP", "queryCommandList...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (!(iModel instanceof CommandModel)) {
				continue;
			}
			Map param = new HashMap<>();
			param.put("productId", productId);
			param.put("deviceId", deviceId);
			// Optional filters are added only when non-null, so the model sees no key rather than
			// a null value. productId and deviceId are always put, even when null, which HashMap
			// allows.
			if (startTime != null)
				param.put("startTime", startTime);
			if (endTime != null)
				param.put("endTime", endTime);
			if (pageNow != null)
				param.put("pageNow", pageNow);
			if (pageSize != null)
				param.put("pageSize", pageSize);
			iModel.queryCommandList(param, new CommandModel.commandCallback() {
				@Override
				public void success(Object result) {
					if (null != iBaseView)
						iBaseView.get().rspQueryCommand(result);
				}

				@Override
				public void failure(Result reason) {
					if (null != iBaseView)
						iBaseView.get().failure(reason);
				}

			});
			break;
		}
	}

	@Override
	public void queryCommand(String productId, String deviceId, String commandId) {
		Log.e("CSP", "queryCommand...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (!(iModel instanceof CommandModel)) {
				continue;
			}
			Map param = new HashMap<>();
			param.put("productId", productId);
			param.put("deviceId", deviceId);
			param.put("commandId", commandId);
			// A single-command lookup reports to rspQueryCommand, the same view handler as the
			// list query above, so the view must accept either kind of result there.
			iModel.queryCommand(param, new CommandModel.commandCallback() {
				@Override
				public void success(Object result) {
					if (null != iBaseView)
						iBaseView.get().rspQueryCommand(result);
				}

				@Override
				public void failure(Result reason) {
					if (null != iBaseView)
						iBaseView.get().failure(reason);
				}

			});
			break;
		}
	}

	@Override
	public void fetchProperties(String keyword) {
		Log.e("CSP", "fetchProperties...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (!(iModel instanceof HttpModel)) {
				continue;
			}
			HashMap param = new HashMap();
			// The product id is read from the model itself rather than passed in by the caller, so
			// the search runs against whatever product that model reports.
			param.put("productId", ((RetrofitModel) iModel).getProductId());
			param.put("searchValue", keyword);
			iModel.queryPropertyList(param, new HttpModel.propertyListCallback() {
				
				@Override
				public void success(Object result) {
					if (null != iBaseView) {
						iBaseView.get().showProperty(result);
					}
				}
				
				@Override
				public void failure(String error) {
					Log.e(TAG, "onFailure: 获取属性列表失败 " + error);
					if (null != iBaseView) {
						// An error of "404" reaches the view as "property:404".
						iBaseView.get().errProcess(PROPERTY+":"+error);
					}
				}
			});
			break;
		}
	}
	@Override
	public void fetchServerList(String searchValue, String serviceType,
			Integer type) {
		Log.e("CSP", "fetchServerList...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (!(iModel instanceof HttpModel)) {
				continue;
			}
			HashMap param = new HashMap();
			param.put("productId", ((RetrofitModel) iModel).getProductId());
			// Null filters are left out of the map. A call with only a search value sends
			// productId and searchValue, and no serviceType or type keys.
			if (searchValue != null)
				param.put("searchValue", searchValue);
			if (serviceType != null)
				param.put("serviceType", serviceType);
			if(type != null)
				param.put("type", type);
			iModel.queryServiceList(param, new HttpModel.serverListCallback() {
				
				@Override
				public void success(Object result) {
					if (null != iBaseView) {
						iBaseView.get().showServer(result);
					}
				}
				
				@Override
				public void failure(String error) {
					Log.e(TAG, "onFailure: 获取服务列表失败 " + error);
					if (null != iBaseView) {
						iBaseView.get().errProcess(SERVER+":"+error);
					}
				}
			});
			break;
		}
	}
	@Override
	public void fetchServiceListDeprecated(Long productId) {
		// The parent's version runs first, and then this class also asks its HttpModel. The view
		// may therefore receive results or errors from both.
		super.fetchServiceListDeprecated(productId);
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				iModel.queryServiceListDeprecated(productId,new HttpModel.serverListCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView)
							iBaseView.get().showServerDeprecated(result);
					}
					@Override
					public void failure(String error) {
						if (null != iBaseView)
							iBaseView.get().errProcess(SERVER+":"+error);
					}
				});
				break;
			}
		}
	}
	
	@Override
	public void queryDeviceList(String productId){
		Log.e("CSP", "queryDeviceList...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			// The device and QR-list calls are made through the concrete NBDeviceModel type, so
			// the model found must be cast before use.
			if(iModel instanceof NBDeviceModel) {
				HashMap param = new HashMap();
				param.put("productId",productId);
				((NBDeviceModel)iModel).QueryDeviceList(param, new NBDeviceModel.NBDeviceCallback() {
					@Override
					public void success(Object result) {
						if(null != iBaseView){
							iBaseView.get().showDeviceList(result);
						}
					}

					@Override
					public void failure(String error) {
						Log.e(TAG, "onFailure: 获取设备列表失败 " + error);
						if (null != iBaseView) {
							iBaseView.get().errProcess(DEVICES+":"+error);
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public void queryQRInfoList(String productId, Long pageNow) {
		Log.e("CSP", "queryQRInfoList...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if(iModel instanceof NBDeviceModel) {
				HashMap param = new HashMap();
				param.put("productId",productId);
				// pageNow is put even when null, unlike the optional paging fields in
				// queryCommandList.
				param.put("pageNow",pageNow);
				((NBDeviceModel)iModel).QueryQRInfoList(param, new NBDeviceModel.NBDeviceCallback() {
					@Override
					public void success(Object result) {
						if(null != iBaseView){
							iBaseView.get().showQRInfoList(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView) {
							// This error is passed on with no prefix, so the view cannot tell it
							// apart by source the way it can the "devices:" errors above.
							iBaseView.get().errProcess(error);
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public void queryDeviceParam(String productId, List paramNames) {
		Log.e("CSP", "queryDeviceParam...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel) iModel).queryDeviceParams(productId, paramNames, new HttpModel.deviceParamCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspDeviceParams(result);
						}
					}
					@Override
					public void failure(String error) {
						if (null != iBaseView) {
							iBaseView.get().errProcess(error);
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public void addQRInfo(QRInfo_circuitBreaker circuitBreakerInfo, Integer familyId, Integer roomId) {
		Log.e("CSP", "addQRInfo...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel) iModel).addQRInfo(circuitBreakerInfo, familyId, roomId, new HttpModel.qrInfoCallback() {
							@Override
							public void success(Object result) {
								if (null != iBaseView) {
									iBaseView.get().rspUpdateQRInfo(result);
								}
							}

							@Override
							public void failure(String error) {
								if (null != iBaseView) {
									iBaseView.get().errProcess("addQRInfo:" + error);
								}
							}
						});
				break;
			}
		}

	}
	@Override
	public void queryCircuitBreakerByID(String queryContent) {
		Log.e("CSP", "queryCircuitBreakerByID...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel) iModel).queryCircuitBreakerByID(queryContent, new HttpModel.qrInfoCallback() {
							@Override
							public void success(Object result) {
								if (null != iBaseView) {
									iBaseView.get().rspUpdateQRInfo(result);
								}
							}

							@Override
							public void failure(String error) {
								if (null != iBaseView) {
									// The prefix here is "findCircuitBreakerByID:", not the
									// method's own name. Any view code matching on error text must
									// use this string.
									if (iBaseView != null) iBaseView.get().errProcess("findCircuitBreakerByID:" + error);
								}
							}
						});
				break;
			}
		}
	}

	@Override
	public void queryCircuitBreakerByKey(Integer id, String circuitBreakId, String imei) {
		Log.e("CSP", "queryCircuitBreakerByKey...");
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel) iModel).queryCircuitBreakerByKey(id, circuitBreakId, imei, new HttpModel.qrInfoCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspUpdateQRInfo(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView)
							iBaseView.get().errProcess("queryCircuitBreakerByKey:" + error);
					}
				});
				break;
			}
		}
	}


	@Override
	public void unbindClosingPlateByQRScan(QRInfo_circuitBreaker circuitBreakerInfo) {
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel)iModel).unbindClosingPlateByQRScan(circuitBreakerInfo, new HttpModel.qrInfoCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspUpdateQRInfo(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView) {
							iBaseView.get().errProcess("unbindClosingPlateByQRScan:" + error);
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public void unbindClosingPlateByManual(List circuitBreakerInfoList) {
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel)iModel).unbindClosingPlateByManual(circuitBreakerInfoList, new HttpModel.qrInfoCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspUpdateQRInfo(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView)
							iBaseView.get().errProcess("unbindClosingPlateByManual:" + error);
					}
				});
				break;
			}
		}
	}

	@Override
	public void deleteQRInfo(Map qrParams) {
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel)iModel).deleteQRInfo(qrParams, new HttpModel.qrInfoCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspDeleteQRInfo(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView) {
							iBaseView.get().errProcess("deleteQRInfo:" + error);
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public void bindHousehold(Integer circuitBreakId, Integer householdId) {
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel)iModel).bindHousehold(circuitBreakId, householdId, new HttpModel.qrInfoCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspBindHousehold(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView) {
							iBaseView.get().errProcess("bindHousehold:" + error);
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public void unbindHousehold(Integer circuitBreakId) {
		if (iBaseView == null)
			return;
		for (final IModel iModel : iModels) {
			if (iModel instanceof HttpModel) {
				((HttpModel)iModel).unbindHousehold(circuitBreakId, new HttpModel.qrInfoCallback() {
					@Override
					public void success(Object result) {
						if (null != iBaseView) {
							iBaseView.get().rspUnbindHousehold(result);
						}
					}

					@Override
					public void failure(String error) {
						if (null != iBaseView) {
							iBaseView.get().errProcess("unbindHousehold:" + error);
						}
					}
				});
				break;
			}
		}
	}

}

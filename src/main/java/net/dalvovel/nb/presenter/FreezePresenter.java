/*
 * Queries stored day-level records for one device channel and sends them to the attached view.
 * Five kinds of record are covered: electric energy, leakage current, current statistics, voltage
 * statistics and reset statistics. Each kind has a single-day query that takes a day, and a range
 * query that takes a start and an end. Unlike the other presenters, these methods do not call the
 * parent's method first; they go straight to the first FreezeModel in the list. Each kind has its
 * own callback type, and both variants of a kind report success to the same view method. Every
 * failure arrives as a String and goes to errProcess.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.model.FreezeModel;
import net.dalvovel.nb.model.IModel;

public class FreezePresenter extends EventPresenter {
    /**
     * Hides any iModels in the parent; it holds the parent's single model followed by a
     * FreezeModel.
     */
    List<IModel> iModels;

    public FreezePresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // The parent supplies one model through getModel(), not a list, so only that model is
        // copied in.
        iModels.add(super.getModel());
        iModels.add(new FreezeModel(context, productId, userId));
    }

    @Override
    public void queryElectricEnergyDayFreeze(String productId, String deviceId, Integer ch, Long day) {
        // There is no call to super here. The parent's version of this query is skipped entirely.
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                // A request goes out only when a view is attached. The instanceof test above
                // already rules out a null model.
                if (iBaseView != null && model != null) {
                    // productId, deviceId, ch and day are handed to the model unchanged, along
                    // with a callback for electric energy data.
                    model.queryElectricEnergyDayFreeze(productId, deviceId, ch, day, new FreezeModel.ElectricEnergyFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            // The view is checked again inside the callback, because it may be
                            // gone by the time the answer arrives.
                            if (iBaseView != null && iBaseView.get() != null) {
                                iBaseView.get().showElectricEnergyFreezeData(obj);
                            }
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null && iBaseView.get() != null) {
                                // The model's failure text goes straight to errProcess with
                                // nothing added, unlike GroupPresenter, which adds a method-name
                                // prefix.
                                iBaseView.get().errProcess(msg);
                            }
                        }
                    });
                }
                // The loop ends after the first FreezeModel, whether or not a request was sent.
                break;
            }
        }
    }

    @Override
    public void queryElectricEnergyDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null && model != null) {
                    // This is the range form of the energy query. start and end are passed to the
                    // model as given, and the result goes to the same view method as the
                    // single-day query.
                    model.queryElectricEnergyDaysFreeze(productId, deviceId, ch, start, end, new FreezeModel.ElectricEnergyFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null && iBaseView.get() != null) {
                                iBaseView.get().showElectricEnergyFreezeData(obj);
                            }
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null && iBaseView.get() != null) {
                                iBaseView.get().errProcess(msg);
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryLeakageCurrentDayFreeze(String productId, String deviceId, Integer ch, Long day) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null && model != null) {
                    // Leakage current results go to showLeakageCurrentFreezeData, for both the
                    // single-day and the range query.
                    model.queryLeakageCurrentDayFreeze(productId, deviceId, ch, day, new FreezeModel.LeakageCurrentFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showLeakageCurrentFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryLeakageCurrentDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null && model != null) {
                    // This is the range form of the leakage query, with start and end passed
                    // through unchanged.
                    model.queryLeakageCurrentDaysFreeze(productId, deviceId, ch, start, end, new FreezeModel.LeakageCurrentFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showLeakageCurrentFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryCurrentStatDayFreeze(String productId, String deviceId, Integer ch, Long day) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                // Only the view is tested here, since instanceof already ensures the model is not
                // null.
                if (iBaseView != null) {
                    // Current statistics use their own callback type and are shown through
                    // showCurrentStatFreezeData.
                    model.queryCurrentStatDayFreeze(productId, deviceId, ch, day, new FreezeModel.CurrentStatFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showCurrentStatFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryCurrentStatDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null) {
                    // This is the range form of the current statistics query, reporting to the
                    // same view method as the single-day form.
                    model.queryCurrentStatDaysFreeze(productId, deviceId, ch, start, end, new FreezeModel.CurrentStatFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showCurrentStatFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryVoltageStatDayFreeze(String productId, String deviceId, Integer ch, Long day) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null) {
                    // Voltage statistics are reported through showVoltageStatFreezeData. Failures
                    // still go to errProcess.
                    model.queryVoltageStatDayFreeze(productId, deviceId, ch, day, new FreezeModel.VoltageStatFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showVoltageStatFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryVoltageStatDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null) {
                    // This is the range form of the voltage statistics query, with start and end
                    // passed on unchanged.
                    model.queryVoltageStatDaysFreeze(productId, deviceId, ch, start, end, new FreezeModel.VoltageStatFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showVoltageStatFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryResetStatDayFreeze(String productId, String deviceId, Integer ch, Long day) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null) {
                    // Reset statistics use ResetStatFreezeCallback and showResetStatFreezeData.
                    model.queryResetStatDayFreeze(productId, deviceId, ch, day, new FreezeModel.ResetStatFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showResetStatFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void queryResetStatDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end) {
        for (IModel model : iModels) {
            if (model instanceof FreezeModel) {
                if (iBaseView != null) {
                    // This is the range form of the reset statistics query, sharing its view
                    // method with the single-day form.
                    model.queryResetStatDaysFreeze(productId, deviceId, ch, start, end, new FreezeModel.ResetStatFreezeCallback() {
                        @Override
                        public void success(Object obj) {
                            if (iBaseView != null) iBaseView.get().showResetStatFreezeData(obj);
                        }

                        @Override
                        public void failure(String msg) {
                            if (iBaseView != null) iBaseView.get().errProcess(msg);
                        }
                    });
                }
                // As in every query here, only the first FreezeModel is used.
                break;
            }
        }
    }
}

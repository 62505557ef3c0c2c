/*
 * Shows the user's money figures in five text views and offers four buttons that open other
 * screens. The figures come either from a network request or from the string kept in the saved
 * instance state. The request's reply lands in onResult, which stores the reply's "obj" string in
 * dataJson and draws it through showData. The same dataJson is written out by onSaveInstanceState
 * and handed, with this fragment, to CashOutFragment.newInstance by the cash-out button;
 * onComplete fetches the figures again.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;

import api.request.GetRewardRequest;

import org.json.JSONObject;

/**
 * 我的酒店币界面
 */
public class MyMoneyFragment extends BaseFragment implements OnClickListener, OnCompleteListener
{
    private TextView totalText;
    private TextView cashText;
    private TextView depositText;
    
    private TextView balanceText;
    private TextView creditText;
    
    private View cashBoxButton;
    private View bankCardButton;
    private View cashBoxRecordButton;
    private View cashOutButton;
    
    /**
     * Holds the reply's "obj" string exactly as received, and showData splits it by commas. It
     * stays null until a reply succeeds or a saved copy is restored.
     */
    private String dataJson = null;
    
    /**
     * Expects dataJson to hold at least five comma-separated fields in this order: total, cash,
     * credit, balance, deposit. For example, "a,b,c,d,e" shows a as total, c as credit and e as
     * deposit. Fewer fields throw ArrayIndexOutOfBoundsException.
     */
    private void showData()
    {
        String[] data = dataJson.split(",");
        String textPartern = activity.getResources().getString(R.string.rmb_textformat);
        creditText.setText(String.format(textPartern, data[2]));
        totalText.setText(String.format(textPartern, data[0]));
        cashText.setText(String.format(textPartern, data[1]));
        depositText.setText(String.format(textPartern, data[4]));
        balanceText.setText(String.format(textPartern, data[3]));
    }
    private void loadData(){
        // DialogCallback ties the reply to this fragment and to the loading dialog shown while the
        // request runs.
        DialogCallback callback = new DialogCallback(this, 
                DialogUtil.showDialogResCancelable(activity, R.string.loading_tip, this));
        try{
            sendRequest(GetRewardRequest.create(ApiClient.REWARD_REQUEST, callback));
        }
        catch(Exception e){
            // An exception while building or sending the request is only printed, so no error
            // dialog appears and the figures already on screen stay as they are.
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onComplete()
    {
        // Always fetches from the server again instead of redrawing the cached dataJson.
        this.loadData();
    }
    
    @Override
    public final void onResult(Object status, int code)
    {
        // A reply that arrives after cancellation is dropped, with no dialog and no base-class
        // handling.
        if ( cancelled )
        {
            return;
        }
        String errorMessage = null;
        try{
            JSONObject jsonObject = (JSONObject)status;
            // Any resultCode of zero or more counts as success: 0 draws the figures, while -1
            // shows the server's resultMessage. On success the early return skips both the dialog
            // and super.onResult.
            if ( jsonObject != null && jsonObject.getInt("resultCode") >= 0 )
            {
                dataJson = jsonObject.getString("obj");
                showData();
                return;
            }
            else if ( jsonObject != null )
            {
                errorMessage = jsonObject.getString("resultMessage");
            }
        }
        catch(Exception e){
            // This also catches failures inside showData, such as an "obj" string with fewer than
            // five fields, and a status that is not a JSONObject. All of them show the generic
            // server-error text.
            errorMessage = activity.getString(R.string.internal_server_error);
        }
        DialogUtil.showMessageDialog(activity, errorMessage);
        super.onResult(status, code);
    }
    
    @Override
    public final void onError(Throwable cause, String message, boolean isException)
    {
        // The caller's message is preferred, and the generic network-error text is used only when
        // none is given.
        if (null != message)
        {
            DialogUtil.showMessageDialog(activity, message);
        }
        else
        {
            DialogUtil.showMessageDialog(activity, R.string.network_error);
        }
        super.onError(cause, message, isException);
    }
    
    @Override
    public void onClick( View v )
    {
        // Buttons are matched by identity. Three of them open CashBoxFragment and differ only in
        // the int they pass (2, 0 or 1).
        if ( v == cashBoxButton )
        {
            activity.pushFragment(this, CashBoxFragment.newInstance(2));
        }
        else if ( v == cashBoxRecordButton )
        {
            activity.pushFragment(this, CashBoxFragment.newInstance(0));
        }
        else if ( v == cashOutButton )
        {
            // Passes the raw figures string, which may still be null if no reply has arrived yet.
            activity.pushFragment(this, CashOutFragment.newInstance(dataJson, this));
        }
        else if ( v == bankCardButton )
        {
            activity.pushFragment(this, CashBoxFragment.newInstance(1));
        }
    }
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
        contentView = inflater.inflate( R.layout.fragment_mymoney, container, false);
        actionBar = (ActionBar) contentView.findViewById(R.id.actionbar);
        actionBar.setFragment(this);
        
        //酒店币总额
        totalText = (TextView)contentView.findViewById(R.id.total_money_text);
        //可提现余额
        cashText = (TextView)contentView.findViewById(R.id.cash_money_text);
        //不可提现部分
        depositText = (TextView)contentView.findViewById(R.id.deposit_money_text);
        balanceText = (TextView)contentView.findViewById(R.id.balance_text);
        creditText = (TextView)contentView.findViewById(R.id.price_text);
        //积分交易明细
        cashBoxButton = contentView.findViewById(R.id.cashbox_button);
        //银行卡信息查询
        bankCardButton = contentView.findViewById(R.id.bankcard_button);
        cashBoxRecordButton = contentView.findViewById(R.id.cashbox_record_button);
        cashOutButton = contentView.findViewById(R.id.cashout_button);
        cashBoxButton.setOnClickListener(this);
        bankCardButton.setOnClickListener(this);
        cashBoxRecordButton.setOnClickListener(this);
        cashOutButton.setOnClickListener(this);
        
        
        // On a fresh start, or when nothing had arrived before recreation, the figures are
        // fetched. Otherwise they are rebuilt from the saved string without a network call.
        if ( null == savedInstanceState || null == savedInstanceState.getString("DATA") )
        {
            loadData();
        }
        else
        {
            dataJson = savedInstanceState.getString("DATA");
            showData();
        }
        
        return contentView;
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // dataJson may be null here; onCreateView then finds no "DATA" string and loads again
        // instead of redrawing.
        savedInstanceState.putString("DATA", dataJson);
        super.onSaveInstanceState(savedInstanceState);
    }
}

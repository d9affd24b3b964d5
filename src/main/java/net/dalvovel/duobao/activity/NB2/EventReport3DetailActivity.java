/*
 * Shows the content text of one event report, passed in the "content" extra, after parseContent
 * breaks it into lines. The back icon closes the screen.
 */
package net.dalvovel.duobao.activity.NB2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class EventReport3DetailActivity extends AppCompatActivity implements View.OnClickListener{
    TextView tvContent;
    String content;
    List<QRInfo_circuitBreaker> qrInfoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing "content" extra makes toString throw before the layout is set.
        this.content = bundle.get("content").toString();
        super.onCreate(bundle);
        setContentView(R.layout.activity_event_report3_detail);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(this.parseContent(this.content));

        findViewById(R.id.iv_back).setOnClickListener(this);
        this.qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /***
     * 将“ ...：”中空格替换为换行
     */
    private String parseContent(String origin){
        StringBuilder stringBuilder = new StringBuilder();
        int index;
        // Each pass consumes origin up to and including its next ASCII colon. For "A:1 B:2", the
        // first pass appends "A:" as is and the second appends "1", a newline and "B:". The last
        // pass finds no colon and appends "2", giving "A:1\nB:2".
        do{
            index = origin.indexOf(":");
            if(index != -1){
                // The first segment is copied unchanged, so the result never starts with a
                // newline.
                if(stringBuilder.length() != 0){
                    boolean split = false;
                    // Scans back from the colon to the nearest space; text before it stays on the
                    // current line and the label after it starts a new line.
                    for(int i = index; i >= 0; i--){
                        if(origin.charAt(i) == ' '){
                            stringBuilder.append(origin.substring(0, i));
                            stringBuilder.append("\n");
                            stringBuilder.append(origin.substring(i+1, index+1));
                            split = true;
                            break;
                        }
                    }
                    //没有空格时原样保留
                    if(!split){
                        stringBuilder.append(origin.substring(0, index+1));
                    }
                }else{
                    stringBuilder.append(origin.substring(0, index+1));
                }
                origin = origin.substring(index+1);
            }else{
                // The text after the last colon is appended as is, and the index of -1 ends the
                // loop.
                stringBuilder.append(origin);
            }
        }while(index != -1);
        return stringBuilder.toString();
    }
}

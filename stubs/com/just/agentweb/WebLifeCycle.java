package com.just.agentweb;

/** Stand-in for AgentWeb's WebLifeCycle: the WebView follows its activity's resume, pause and destroy. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}

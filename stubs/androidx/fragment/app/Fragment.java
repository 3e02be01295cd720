// Stand-in for AndroidX Fragment: arguments, its host's context and resources, and the view callbacks
// that FragmentManager runs.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    private Bundle arguments;
    // Set by the manager while the fragment is attached.
    public AppCompatActivity host;
    public View view;
    public int containerId;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public Context getContext() {
        return host;
    }

    public final Resources getResources() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host.getResources();
    }

    public final AppCompatActivity getActivity() {
        return host;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }
}

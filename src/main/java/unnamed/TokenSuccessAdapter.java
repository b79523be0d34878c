package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.core.AuthTokenProvider;

import java.util.Objects;

public final class TokenSuccessAdapter implements OnSuccessListener {

    public final AuthTokenProvider.GetTokenCompletionListener listener;

    public TokenSuccessAdapter(AuthTokenProvider.GetTokenCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object authResult) {
        AuthTokenProvider.GetTokenCompletionListener listener = this.listener;
        // A result that is not an AuthTokenResult throws ClassCastException, and a null one throws
        // NullPointerException. Otherwise the listener receives the token.
        Objects.requireNonNull((AuthTokenResult) authResult);
        listener.onSuccess(((AuthTokenResult) authResult).getToken());
    }
}

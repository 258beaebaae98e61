// TEMP placeholder for issue 5's AutherizationActivity (excluded from the build until it compiles), only so
// SignatureActivity, which names it, compiles. Passed to javac only while pom profile temp-autherization is active.
package com.galdador.ehealth.autherization.view;

import com.galdador.ehealth.ui.base.BaseActivity;

public class AutherizationActivity extends BaseActivity {
}

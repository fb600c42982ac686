/*
 * Checks Config's settings for the example app, including null for an undeclared name.
 */
package allevik

import org.junit.Test

class ConfigTest {
    @Test
    void readsTheExampleApp() {
        assert Config.classPathString.split(';').contains('.')
        assert Config.tableVersions.pages == '1'
        assert Config.port == 8080
        assert Config.noSuchSetting == null
    }
}

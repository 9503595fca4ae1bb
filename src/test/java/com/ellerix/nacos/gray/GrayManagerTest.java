/*
 * Tests GrayManager as auto-configured from ice.gray.* properties: each case starts a non-web
 * context, reads the bean, and checks the open flag, membership in the four lists and the settings
 * written as a Nacos context string.
 */
package com.ellerix.nacos.gray;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class GrayManagerTest {

    @EnableAutoConfiguration
    static class App {
    }

    private static ConfigurableApplicationContext start(String... properties) {
        return new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).properties(properties).run();
    }

    /**
     * The context is closed after reading the flag, so the three calls in one test each see only
     * their own settings.
     */
    private static boolean openGray(String... properties) {
        try (ConfigurableApplicationContext context = start(properties)) {
            return context.getBean(GrayManager.class).isOpenGray();
        }
    }

    @Test
    void grayIsOpenOnlyForOne() {
        assertThat(openGray("ice.gray.open=1")).isTrue();
        // Only the value 1 opens gray; both 2 and an unset key read as closed.
        assertThat(openGray("ice.gray.open=2")).isFalse();
        assertThat(openGray()).isFalse();
    }

    @Test
    void eachListMatchesOnlyItsOwnEntries() {
        try (ConfigurableApplicationContext context = start("ice.gray.sns=S1", "ice.gray.parkCodes=P1",
                "ice.gray.userNames=U1", "ice.gray.ips=I1")) {
            GrayManager gray = context.getBean(GrayManager.class);
            assertThat(gray.containSn("S1")).isTrue();
            assertThat(gray.containSn("P1")).isFalse();
            assertThat(gray.containParkCode("P1")).isTrue();
            assertThat(gray.containParkCode("S1")).isFalse();
            assertThat(gray.containUserName("U1")).isTrue();
            assertThat(gray.containUserName("I1")).isFalse();
            assertThat(gray.containIp("I1")).isTrue();
            assertThat(gray.containIp("U1")).isFalse();
        }
    }

    @Test
    void unsetListsMatchNothingAndEntriesAreNotTrimmed() {
        // The list "A, B" yields the entries A and " B", because the space after the comma is
        // kept. Lists left unset match nothing, not even an empty string.
        try (ConfigurableApplicationContext context = start("ice.gray.sns=A, B")) {
            GrayManager gray = context.getBean(GrayManager.class);
            assertThat(gray.containSn(" B")).isTrue();
            assertThat(gray.containSn("B")).isFalse();
            assertThat(gray.containParkCode("")).isFalse();
            assertThat(gray.containUserName("")).isFalse();
            assertThat(gray.containIp("")).isFalse();
        }
    }

    @Test
    void settingsAsNacosContext() {
        try (ConfigurableApplicationContext context = start("ice.gray.open=1", "ice.gray.sns=A, B")) {
            // The string lists open, parkCodes, sns, userNames and ips in that order, each as "key
            // = value" followed by an escaped \n (a backslash and n, not a newline), and unset
            // values print as null.
            assertThat(context.getBean(GrayManager.class).getGrayProperties().toNacosContext())
                    .isEqualTo("ice.gray.open = 1\\nice.gray.parkCodes = null\\nice.gray.sns = A, B\\n"
                            + "ice.gray.userNames = null\\nice.gray.ips = null\\n");
        }
    }
}

/*
 * End-to-end UI tests that open the real Main window on the TestFX stage, type into the #KeyWord
 * field, click the buttons by their labels and compare the #Text area with lines of access.log in
 * the working directory. The expected strings only hold for that file's contents, so one test
 * overwrites it with a single line and restores it in a finally block.
 */
package sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.stage.Stage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;

/** Drives the real window over the access.log in the working directory. */
@ExtendWith(ApplicationExtension.class)
class MainTest extends FxRobot {

    /**
     * Kept so tests can check the window's title, size and resizability.
     */
    private Stage stage;

    @Start
    void start(Stage stage) throws Exception {
        this.stage = stage;
        new Main().start(stage);
    }

    /** Clicks a button and closes the confirmation alert that it shows. */
    private String scan(String button) {
        clickOn(button);
        type(KeyCode.ENTER);
        // The area is read only after ENTER has dismissed the alert.
        return lookup("#Text").queryAs(TextArea.class).getText();
    }

    @Test
    void opensTheFixedSizeWindow() {
        assertEquals("web日志自动化分析         by  Sample Author", stage.getTitle());
        assertEquals(1125, stage.getScene().getWidth());
        assertEquals(700, stage.getScene().getHeight());
        assertFalse(stage.isResizable());
    }

    @Test
    void searchListsTheLinesHoldingTheKeyword() {
        clickOn("#KeyWord").write("eval(");
        assertEquals("GET /?q=eval(1) HTTP/1.1\n", scan("查询"));
    }

    @Test
    void emptySearchListsEveryLineOnce() throws Exception {
        // An empty keyword should yield the whole file, so each line appears exactly once with its
        // newline.
        assertEquals(Files.readString(Path.of("access.log")), scan("查询"));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "sql注入|GET /?q=1 UNION 2 HTTP/1.1",
            "xss|GET /?q=<svg/onload=1> HTTP/1.1",
            "rce|GET /?q=whoami HTTP/1.1",
            "代码执行|GET /?q=eval(1) HTTP/1.1",
            "文件上传|POST /upload HTTP/1.1",
            "文件读取|GET /?f=../../passwd HTTP/1.1"})
    void eachScanListsTheLinesOfItsCategory(String button, String line) {
        // Each button is expected to match exactly one line of access.log, followed by a newline.
        assertEquals(line + "\n", scan(button));
    }

    @Test
    void lineWithSeveralKeywordsIsListedOnce() throws Exception {
        Path log = Path.of("access.log");
        String original = Files.readString(log);
        String line = "GET /?q=1 UNION SELECT 2 FROM t UNION SELECT 3\n";
        // This line holds both UNION and SELECT twice, so output matching it exactly shows there
        // are no duplicates.
        Files.writeString(log, line);
        try {
            assertEquals(line, scan("sql注入"));
        } finally {
            Files.writeString(log, original);
        }
    }

    @Test
    void clearEmptiesTheTextArea() {
        // Fills the area first so that clearing it has a visible effect.
        scan("文件读取");
        clickOn("清空");
        assertEquals("", lookup("#Text").queryAs(TextArea.class).getText());
    }
}

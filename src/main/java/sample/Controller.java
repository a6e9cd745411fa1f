/*
 * Scans the web server log access.log line by line and shows in the text area the lines that match
 * a category of attack markers or a keyword the user typed. Each click handler clears the text
 * area, shows a blocking notice, then reads the whole file and appends matching lines in file
 * order. In the category handlers, each array entry is compiled as a regular expression and
 * searched for in the line, and the first hit appends that line. The keyword search works the same
 * way, using the text field's content as one literal pattern.
 */
package sample;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;

public class Controller {

    /**
     * Injected from the FXML layout by field name; its text is the search term read by Select.
     */
    @FXML
    private TextField KeyWord; //关键字

    /**
     * Output area; every handler clears it before a scan and then appends each matching log line
     * followed by a newline.
     */
    @FXML
    private TextArea Text;//文本域

    //sql语句特征
    String[]  sql={"UNION","SELECT","EXTRACTVALUE","UPDATEXML","SLEEP","FLOOR","DUMPFILE","INSERT","OUTFILE","LOAD_FILE"
    ,"AND","LIKE","ORDER","FROM","WHERE"};

    //简单的rce命令集
    String[] rce={"cmd","whoami","id","ls","net","echo","ping","curl"};

    //代码特征
    String[] code={"shell","exec","eval","cmd","base64","decode","assert","system","shell_exec","runtime","fwrite","fopen","request","getParameter"};

    //上传文件攻击方式
    String []upload={"shell.php",".phtml","shell.jsp",".aspx","upload","tmp",".jspx","shell.asp"};

    //文件读取特征
    String[] read={"passwd","shadow","etc","bash_history","win.ini","id_rsa"};

    //xss点的标签
    String[] xss={
            "<script",
            "<object",
            "<style",
            "<div",
            "<table",
            "<iframe",
            "<meta",
            "<body",
            "<svg",
            "<embed",
            "<a",
            "<input",
            "<marquee",
            "<link",
            "<xml",
            "<image",
            "alert","prompt","confirm",

            "<SCRIPT",
            "<OBJECT",
            "<STYLE",
            "<DIV",
            "<TABLE",
            "<IFRAME",
            "<META",
            "<BODY",
            "<SVG",
            "<EMBED",
            "<A",
            "<INPUT",
            "<MARQUEE",
            "<LINK",
            "<XML",
            "<IMAGE",
            "ALERT","PROMPT","CONFIRM"
    };







    /**
     * Empties only the output area; the log file is left as it is.
     */
    @FXML
    void Clear(MouseEvent event) {
        Text.clear();

    }


    @FXML
    void OnCode(MouseEvent event) throws Exception {
        Text.clear();
        // showAndWait blocks until the dialog is closed, so the scan starts only afterwards, and
        // it runs whichever button closes it.
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询代码执行 客官请稍等片刻. . . ");
        alert.showAndWait();
        // The relative name resolves against the process working directory; if the file cannot be
        // opened, FileReader throws and the exception leaves the handler.
        File file=new File("access.log");

        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            // Entries match anywhere in the line, so "exec" also hits a line that contains
            // "shell_exec".
            for (String c:code){
                Pattern pattern=Pattern.compile(c);
                Matcher matcher=pattern.matcher(line);
                if (matcher.find()){
                    Text.appendText(line+"\n");
                    // Stop at the first matching entry so that a line matching several entries is
                    // appended only once.
                    break;
                }
            }
        }
        br.close();
    }

    /**
     * Same scan as OnCode, but with the rce entries.
     */
    @FXML
    void OnRce(MouseEvent event) throws Exception {
        Text.clear();
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询rce 客官请稍等片刻. . . ");
        alert.showAndWait();
        File file=new File("access.log");

        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            for (String r:rce){
                Pattern pattern=Pattern.compile(r);
                Matcher matcher=pattern.matcher(line);
                if (matcher.find()){
                    Text.appendText(line+"\n");
                    break;
                }
            }
        }
        br.close();

    }

    /**
     * Same scan as OnCode, but with the read entries.
     */
    @FXML
    void OnRead(MouseEvent event) throws Exception {
        Text.clear();
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询文件读取 客官请稍等片刻. . . ");
        alert.showAndWait();
        File file=new File("access.log");

        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            for (String r:read){
                Pattern pattern=Pattern.compile(r);
                Matcher matcher=pattern.matcher(line);
                if (matcher.find()){
                    Text.appendText(line+"\n");
                    break;
                }
            }
        }
        br.close();


    }

    /**
     * Same scan as OnCode, but with the sql entries.
     */
    @FXML
    void OnSql(MouseEvent event) throws Exception {
        Text.clear();
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询sql注入 客官请稍等片刻. . . ");
        alert.showAndWait();
        File file=new File("access.log");
        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            for (String s:sql){
                Pattern pattern=Pattern.compile(s);
                Matcher matcher=pattern.matcher(line);
                // Matching is case-sensitive, so only the upper-case forms such as "UNION" are
                // found, and a lower-case "union" does not match.
                if (matcher.find()){
                    Text.appendText(line+"\n");
                    break;
                }
            }
        }
        br.close();

    }

    /**
     * Same scan as OnCode, but with the upload entries.
     */
    @FXML
    void OnUpload(MouseEvent event) throws Exception {
        Text.clear();
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询文件上传 客官请稍等片刻. . . ");
        alert.showAndWait();
        File file=new File("access.log");

        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            for (String u:upload){
                // Entries are compiled as regular expressions, so the dot in ".phtml" matches any
                // character, not only a period.
                Pattern pattern=Pattern.compile(u);
                Matcher matcher=pattern.matcher(line);
                if (matcher.find()){
                    Text.appendText(line+"\n");
                    break;
                }
            }
        }
        br.close();

    }

    /**
     * Same scan as OnCode, but with the xss entries.
     */
    @FXML
    void OnXss(MouseEvent event) throws Exception {
        Text.clear();
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询xss 客官请稍等片刻. . . ");
        alert.showAndWait();
        File file=new File("access.log");
        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            // Lower- and upper-case forms are listed separately because the match is
            // case-sensitive.
            for (String x:xss){
                Pattern pattern=Pattern.compile(x);
                Matcher matcher=pattern.matcher(line);
                if (matcher.find()){
                    Text.appendText(line+"\n");
                    break;
                }
            }
        }
        br.close();

    }


    /**
     * Appends every line containing the field's text, with no per-line break since there is one
     * pattern; an empty field matches every line, because an empty pattern is found at position 0.
     */
    @FXML
    void Select(MouseEvent event)throws Exception {
        Text.clear();
        Alert alert=new Alert(Alert.AlertType.CONFIRMATION, "正在查询 客官请稍等片刻. . . ");
        alert.showAndWait();
        File file=new File("access.log");
        BufferedReader br=new BufferedReader(new FileReader(file));
        String line=null;
        while ((line =br.readLine())!=null){
            // The keyword is read as literal text.
            Pattern pattern=Pattern.compile(KeyWord.getText(), Pattern.LITERAL);
            Matcher matcher=pattern.matcher(line);
            if (matcher.find()){
                Text.appendText(line+"\n");
            }

        }
        br.close();


    }



}

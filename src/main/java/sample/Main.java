/*
 * Starts the JavaFX application: loads the sample.fxml layout and shows it in a fixed-size 1125 by
 * 700 window.
 */
package sample;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class Main extends Application {

    @Override
    public void start(Stage primaryStage) throws Exception{
        // getResource resolves the name relative to this class's package.
        Parent root = FXMLLoader.load(getClass().getResource("sample.fxml"));
        primaryStage.setTitle("web日志自动化分析         "+"by  Sample Author");
        primaryStage.setScene(new Scene(root, 1125, 700));
        primaryStage.setResizable(false);
        primaryStage.show();
    }


    public static void main(String[] args) {
        launch(args);
    }
}

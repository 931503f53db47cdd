package com.pelvetec.lz.dailywork;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class SmokeTest extends DailyWorkTestBase {
    private void open(int id) {
        try {
            Intent next = clickFunction(loginWithMenu(id), id);
            System.out.println("SMOKE " + id + " -> " + next.getComponent().getClassName());
            Activity a = show(next);
            try { waitFor(() -> server.requests().size() > 6 ? true : null); } catch (AssertionError e) { }
            System.out.println("SMOKE " + id + " requests " + server.requests());
        } catch (Throwable t) {
            System.out.println("SMOKE " + id + " FAIL " + t);
            t.printStackTrace(System.out);
            throw t;
        }
    }
    @Test public void f1008() { open(1008); }
    @Test public void f1012() { open(1012); }
    @Test public void f1013() { open(1013); }
    @Test public void f1015() { open(1015); }
    @Test public void f101501() { open(101501); }
    @Test public void f101502() { open(101502); }
    @Test public void f1021() { open(1021); }
    @Test public void f1025() { open(1025); }
    @Test public void f1034() { open(1034); }
    @Test public void f1035() { open(1035); }
    @Test public void f1047() { open(1047); }
    @Test public void f2038() { open(2038); }
    @Test public void f1049() { open(1049); }
    @Test public void f1050() { open(1050); }
    @Test public void f1051() { open(1051); }
    @Test public void f1054() { open(1054); }
    @Test public void f1055() { open(1055); }
    @Test public void f1056() { open(1056); }
    @Test public void f1058() { open(1058); }
    @Test public void f1059() { open(1059); }
    @Test public void f1060() { open(1060); }
    @Test public void f7001() { open(7001); }
    @Test public void f7003() { open(7003); }
    @Test public void f700301() { open(700301); }
    @Test public void f7004() { open(7004); }
    @Test public void f700401() { open(700401); }
    @Test public void f7005() { open(7005); }
    @Test public void f7006() { open(7006); }
    @Test public void f7007() { open(7007); }
    @Test public void f7008() { open(7008); }
}

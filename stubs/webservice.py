# Stand-in for the town guide's web service (www.townguide.example): GET /webservice/index.php?metodo=...,
# the images its data names (/webservice/images/<name>) and the "send us your data" page (/app/dades).
# Answers come from stubs/data.json; subscriptions and coupons are kept in memory while it runs.
# Listens on 127.0.0.1, port $WEBSERVICE_PORT (default 80).
import json, math, os, re
from datetime import date, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
IMG = 'http://www.townguide.example/webservice/images/'
LANGS = {'cat': 'ca', 'cas': 'es', 'ing': 'en'}
TABLAS = ('provincias', 'comarcas', 'tipoactividad', 'tipoestablecimiento', 'tipoquefer', 'tipococina',
          'tipopromo', 'tipocomprar', 'paginas', 'telefonos')
# list metodo -> (collection, type table, type parameter, {answer key: type field})
LISTS = {
    'actividades': ('actividades', 'tipoactividad', 'tipoactividad', {'activitat_tipus_id': 'id'}),
    'favoritos': ('actividades', 'tipoactividad', 'tipoactividad', {'activitat_tipus_id': 'id'}),
    'quefer': ('quefer', 'tipoquefer', 'tipoquefer', {'que_fer_tipus_nom': 'nom'}),
    'restaurantes': ('restaurantes', 'tipococina', 'tipococina', {'cuina_tipus': 'codi', 'tipodecocina': 'nom'}),
    'hoteles': ('hoteles', 'tipoestablecimiento', 'tipoestablecimiento',
                {'establiment_tipus_id': 'id', 'tipo_de_establecimiento': 'nom'}),
    'productos': ('productos', 'tipocomprar', 'tipocompra', {}),
    'promociones': ('promociones', 'tipopromo', 'catpromo', {'categoria_promo': 'codi'}),
}
DETALLE = {'actividad': 'actividades', 'quefer': 'quefer', 'restaurante': 'restaurantes', 'hotel': 'hoteles',
           'producto': 'productos', 'promocion': 'promociones'}
LAT = ('latitud', 'geo_ubicacion_lat', 'geo_ubicacio_lat')
LNG = ('longitud', 'geo_ubicacion_lng', 'ge_ubicacion_lng', 'geo_ubicacio_lng', 'ge_ubicacio_lng')
DADES = ('<html><head><meta charset="utf-8"><title>Envia\'ns les teves dades</title></head><body>'
         '<h1>Envia\'ns les teves dades</h1><p>Envíanos tus datos. Send us your data.</p>'
         '<p><a href="mailto:dades@townguide.example">dades@townguide.example</a></p></body></html>')
subscribers, vouchers = set(), {}


def find(rows, key, value):
    return next((r for r in rows if r.get(key) == value), None)


def loc(rec, field, sfx):
    return rec.get(field + '_' + sfx) or rec.get(field + '_ca') or rec.get(field, '')


def km(lat1, lng1, lat2, lng2):
    p1, p2, dl = math.radians(lat1), math.radians(lat2), math.radians(lng2 - lng1)
    c = math.sin(p1) * math.sin(p2) + math.cos(p1) * math.cos(p2) * math.cos(dl)
    return 6371.0 * math.acos(max(-1.0, min(1.0, c)))


def expand(coll, rec, sfx, today):
    """The record as the app reads it: dates from day offsets, place names, coordinates in every spelling, image URLs."""
    out = {k: (today + timedelta(days=v)).strftime('%d/%m/%Y' if k.startswith('data_') else '%Y-%m-%d')
           if isinstance(v, int) else v for k, v in rec.items()}
    town = find(DATA['municipios'], 'id', rec.get('municipi_id', rec['id']))
    comarca = find(DATA['comarcas'], 'id', town['comarca_id'])
    provincia = find(DATA['provincias'], 'id', comarca['provincia_id'])
    out.update(Municipi=town['Municipi'], municipio=town['Municipi'], idmunicipio=town['id'], municipi_id=town['id'],
               Comarca=comarca['nom'], comarca_id=comarca['id'], Provincia=loc(provincia, 'nom', sfx),
               provincia_id=provincia['id'])
    out.update({k: rec.get('latitud', '') for k in LAT})
    out.update({k: rec.get('longitud', '') for k in LNG})
    for n in range(1, 6):
        if rec.get('foto_%d' % n):
            out['imagen%d' % n] = IMG + rec['foto_%d' % n]
    out.update(imagen=out.get('imagen1', ''), thumbnail=out.get('imagen1', ''), foto=rec.get('foto_1', ''),
               fotos_1=rec.get('foto_1', ''), distancia='')
    if coll in ('quefer', 'restaurantes', 'hoteles', 'productos'):
        out.update(nom_establiment=rec['nom'], preu=rec.get('preu_mitja', ''), telefonos=rec.get('telefono', ''))
        for k in ('publicitat', 'id_promocion', 'fecha_vto', 'web', 'preu_oferta'):
            out.setdefault(k, '0' if k == 'publicitat' else '')
    if coll in LISTS:
        _, table, _, keys = LISTS[coll]
        tipo = find(DATA[table], 'codi', rec['tipo'])
        out.update({k: loc(tipo, f, sfx) for k, f in keys.items()})
    if coll == 'actividades':
        subs = [a['id'] for a in DATA['actividades'] if a.get('parent') == rec['id']]
        out.setdefault('num_sub_activitats', str(len(subs)))  # unless the record gives its own
        out.setdefault('subactividades', ','.join(subs))
    return out


def lista(metodo, q, sfx, today):
    coll, table, param, _ = LISTS[metodo]
    ids = [x for x in q.get('idmunicipio', '').split(',') if x]
    lat, lng, radio = q.get('lat', ''), q.get('lng', ''), q.get('radio', '')
    day = date(int(q['year']), int(q['month']), int(q['day'])) if q.get('year') else None
    out = []
    for rec in DATA[coll]:
        if coll == 'actividades' and (rec.get('active') != '1' or rec.get('parent')):
            continue
        if coll == 'promociones' and not rec['fecha_inicio'] <= 0 <= rec['fecha_fin']:
            continue
        if day and not today + timedelta(days=rec['data_inici']) <= day <= today + timedelta(days=rec['data_fi']):
            continue
        if q.get(param) and rec['tipo'] != q[param]:
            continue
        r = expand(coll, rec, sfx, today)
        if ids and r['municipi_id'] not in ids or q.get('idcomarca') and r['comarca_id'] != q['idcomarca'] \
                or q.get('idprovincia') and r['provincia_id'] != q['idprovincia']:
            continue
        if not ids and lat and lng and radio:
            d = km(float(lat), float(lng), float(rec['latitud']), float(rec['longitud']))
            if d > float(radio):
                continue
            r['distancia'] = '%.2f' % d
        out.append(r)
    out.sort(key=lambda r: (float(r['distancia'] or 0), -int(r.get('publicitat', '0')), r.get('horari_inici', ''),
                            r.get('nom') or r.get('nombre') or r.get('nom_ca')))
    return out


def answer(q):
    metodo, sfx, today = q.get('metodo', ''), LANGS.get(q.get('lang'), 'ca'), date.today()
    if metodo == 'municipios':
        keys = ('id', 'Municipi', 'Comarca', 'Provincia', 'latitud', 'longitud', 'distancia')
        rows = [expand('municipios', t, sfx, today) for t in DATA['municipios']]
        return sorted(({k: r[k] for k in keys} for r in rows), key=lambda r: r['Municipi'])
    if metodo == 'tablas' and q.get('tabla') in TABLAS:
        rows = [dict(r, nom=loc(r, 'nom', sfx)) for r in DATA[q['tabla']]
                if not q.get('idprovincia') or r.get('provincia_id') == q['idprovincia']]
        return sorted(rows, key=lambda r: r['nom']) if q.get('orden') == '1' else rows
    if metodo in LISTS:
        return lista(metodo, q, sfx, today)
    if metodo == 'detalle' and q.get('tipo') == 'municipio':
        town = find(DATA['municipios'], 'id', q.get('idmunicipio'))
        return [expand('municipios', town, sfx, today)] if town else []
    if metodo == 'detalle' and q.get('tipo') in DETALLE:
        coll = DETALLE[q['tipo']]
        rec = find(DATA[coll], 'id', q.get('id'))
        if not rec:
            return []
        r = expand(coll, rec, sfx, today)
        if coll == 'hoteles':
            r['nom'] = r['tipo_de_establecimiento']
        return [r]
    if metodo == 'suscriptores':
        email = q.get('email', '')
        if q.get('accion') != 'alta' or not re.match(r'[^@\s]+@[^@\s]+\.[^@\s]+$', email):
            return [{'result': 'KO'}]
        subscribers.add(email.lower())
        return [{'result': 'OK'}]
    if metodo == 'compras':
        promo, email = find(DATA['promociones'], 'id', q.get('idpromo')), q.get('email', '').lower()
        if not promo or not promo['fecha_inicio'] <= 0 <= promo['fecha_fin'] \
                or not re.match(r'[^@\s]+@[^@\s]+\.[^@\s]+$', email):
            return [{'result': 'KO'}]
        if (promo['id'], email) in vouchers:
            return [{'result': 'CUPON USADO'}]
        vouchers[(promo['id'], email)] = '%s-%04d' % (promo['id'], len(vouchers) + 1)
        return [{'result': 'OK', 'localizador': vouchers[(promo['id'], email)]}]
    return []


class Handler(BaseHTTPRequestHandler):
    def send(self, status, ctype, body):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == '/webservice/index.php':
            try:
                result = answer(dict(parse_qsl(url.query, keep_blank_values=True)))  # the last value counts, as in PHP
            except Exception:
                result = []
            body = json.dumps(result, ensure_ascii=False, separators=(',', ':')).encode('utf-8')
            self.send(200, 'application/json; charset=utf-8', body)
        elif url.path == '/app/dades':
            self.send(200, 'text/html; charset=utf-8', DADES.encode('utf-8'))
        elif url.path.startswith('/webservice/images/') and os.path.isfile(
                os.path.join(HERE, 'images', os.path.basename(url.path))):
            with open(os.path.join(HERE, 'images', os.path.basename(url.path)), 'rb') as f:
                self.send(200, 'image/png', f.read())
        else:
            self.send(404, 'application/json; charset=utf-8', b'[]')

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(os.environ.get('WEBSERVICE_PORT', '80'))), Handler).serve_forever()
